/*
 * Thin wrappers over one shared Gson instance for parsing JSON into a class and writing objects or
 * lists back to JSON.
 */
package com.wb.baselib.utils.prase;

import com.google.gson.Gson;

import java.util.List;

/**
 * JSON 转换
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static GsonUtils newInstance() {
        return new GsonUtils();
    }

    /**
     * 空字符串返回 null
     */
    public <T> T parseJson(String json, Class<T> cls) {
        // Malformed JSON throws Gson's JsonSyntaxException rather than returning null.
        return GSON.fromJson(json, cls);
    }

    public String GsonToString(Object object) {
        return GSON.toJson(object);
    }

    public String listToJson(List<?> list) {
        return GSON.toJson(list);
    }
}
