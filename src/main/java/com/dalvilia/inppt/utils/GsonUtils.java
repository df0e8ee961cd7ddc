/*
 * Thin static wrappers: buildGson returns a new default Gson on each call, and the other three
 * hand over to GsonUtils2, creating a new instance for every parse.
 */
package com.dalvilia.inppt.utils;

import com.fenvero.common.utils.GsonUtils2;
import com.google.gson.Gson;

import java.util.List;

/** JSON helpers of the app; the conversions are GsonUtils2's. */
public class GsonUtils {

    public static Gson buildGson() {
        return new Gson();
    }

    public static String beanToJson(Object object) {
        return GsonUtils2.toJson(object);
    }

    public static <T> T jsonToBean(String json, Class<T> cls) {
        return new GsonUtils2().fromJson(json, cls);
    }

    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        return new GsonUtils2().fromJsonToList(json, cls);
    }
}
