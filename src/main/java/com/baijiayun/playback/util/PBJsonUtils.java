/*
 * Keeps one shared Gson and two helpers: one turns text into a JsonObject, the other turns a
 * JsonObject into an instance of a class.
 */
package com.baijiayun.playback.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class PBJsonUtils {
    public static Gson gson = new Gson();

    /**
     * Lenient: unquoted keys, as in the selectors' templates, are accepted.
     */
    public static JsonObject toJsonObject(String json) {
        // Throws when the top-level value is not a JSON object.
        return JsonParser.parseString(json).getAsJsonObject();
    }

    public static <T> T parseJsonObject(JsonObject jsonObject, Class<T> clazz) {
        return gson.fromJson(jsonObject, clazz);
    }
}
