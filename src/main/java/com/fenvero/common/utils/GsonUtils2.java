/*
 * Converts between Java objects and JSON text with Gson. All methods share one static Gson
 * instance, which the first call creates if none has been assigned. The parsing methods swallow
 * JsonSyntaxException: fromJson, fromJsonToMap and fromJsonToListOfMaps then return null, and
 * fromJsonToList returns what it has collected. Only toJson is static; the other methods need an
 * instance.
 */
package com.fenvero.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonUtils2 {

    public static Gson gson;

    /**
     * 将对象转换为json格式
     */
    public static String toJson(Object object) {
        try {
            if (gson == null) gson = new Gson();
            return gson.toJson(object);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * json字符串转成对象
     */
    public <T> T fromJson(String gsonString, Class<T> cls) {
        T t = null;
        try {
            if (gson == null) gson = new Gson();
            t = gson.fromJson(gsonString, cls);
        } catch (JsonSyntaxException e) {
        }
        return t;
    }

    /**
     * json字符串成 对象集合
     */
    public <T> List<T> fromJsonToList(String json, Class<T> cls) {
        // If an element fails to parse, the elements converted before it stay in the returned
        // list.
        List<T> list = new ArrayList<>();
        try {
            if (gson == null) gson = new Gson();
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (final JsonElement elem : array) {
                list.add(gson.fromJson(elem, cls));
            }
        } catch (JsonSyntaxException e) {

        }
        return list;
    }

    public <T> Map<String, T> fromJsonToMap(String json) {
        try {
            if (gson == null) gson = new Gson();
            // T is erased at runtime, so Gson deserializes the values by its default rules, not as
            // a specific class.
            return gson.fromJson(json, new TypeToken<Map<String, T>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public <T> List<Map<String, T>> fromJsonToListOfMaps(String json) {
        try {
            if (gson == null) gson = new Gson();
            return gson.fromJson(json, new TypeToken<List<Map<String, T>>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
