/*
 * Parses JSON into a given class through one shared Gson instance; parseObject simply delegates to
 * parseByGson.
 */
package com.dralero.common_base.utils;

import com.google.gson.Gson;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T parseObject(String json, Class<T> clazz) {
        return parseByGson(json, clazz);
    }

    public static <T> T parseByGson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
