/*
 * Wraps one Gson instance, reused on every call, to serialize any object.
 */
package json;

import com.google.gson.Gson;

/**
 * Turns objects into JSON through Gson.
 */
public final class GsonSerializer {

    private final Gson gson = new Gson();

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
