package com.example.commonbase.utils;

import com.google.gson.Gson;

/**
 * JSON parsing with one shared Gson.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * Returns null for empty input; malformed JSON throws JsonSyntaxException.
     */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
