/*
 * A cache-keyed operation that produces a resource for the given output width and height from an
 * input resource.
 */
package app.option;

import android.content.Context;

import resource.Resource;

public interface Transformation<T> extends Key {
    Resource transform(
            Context context,
            Resource resource,
            int outWidth,
            int outHeight);
}
