/*
 * An Encoder of resources that also reports, for given options, which encode strategy it uses.
 */
package app.option;

import resource.Resource;

public interface EncoderProvider<T> extends Encoder<Resource<T>> {
    EncodeStrategy getEncodeStrategy(Options options);
}
