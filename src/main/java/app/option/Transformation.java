package app.option;

import resource.Resource;

/**
 * Transformations are keys, so they also feed disk cache keys.
 */
public interface Transformation<T> extends Key {
    Resource transform(
            com.bumptech.glide.c_2 context,
            Resource resource,
            int outWidth,
            int outHeight);
}
