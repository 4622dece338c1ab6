package app.option;

import java.io.IOException;

import resource.Resource;

/**
 * handles reports whether this decoder accepts the input with these options.
 */
public interface ResourceDecoder<T, Z> {
    boolean handles(T t, Options options) throws IOException;

    Resource<Z> decode(T t, int i, int i2, Options options) throws IOException;
}
