/*
 * Turns a source of type T into a resource of Z at a target width and height; handles reports
 * whether a source and its options are accepted.
 */
package app.option;

import java.io.IOException;

import resource.Resource;

public interface ResourceDecoder<T, Z> {
    boolean handles(T source, Options options) throws IOException;

    Resource<Z> decode(T source, int width, int height, Options options) throws IOException;
}
