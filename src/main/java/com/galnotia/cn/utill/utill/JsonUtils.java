package com.galnotia.cn.utill.utill;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.List;
import java.util.Map;

/**
 * Gson in one place: request bodies and values handed to web pages.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String map2json(Map<?, ?> map) {
        return GSON.toJson(map);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** The list as a JSON array, for adding to a JsonObject. */
    public static JsonArray listToJson(List<?> list) {
        return GSON.toJsonTree(list).getAsJsonArray();
    }

    public static String listToJsonString(List<?> list) {
        return GSON.toJson(list);
    }
}
