/*
 * Converts between objects and JSON with Gson, creating a new Gson instance on every call.
 * fromJsonList handles generic lists by first reading the array as JsonObjects through
 * JsonObjectListToken, then converting each element to the requested class.
 */
package com.pelvivel.lw.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GsonUtils {

    /**
     * 将 对象转换成json格式
     *
     * @param object
     * @return String
     */
    public static String toJson(Object object) {
        String gsonString = null;
        gsonString = new Gson().toJson(object);
        return gsonString;
    }

    /**
     * 将json格式转换成list对象
     *
     * @param jsonString
     * @param cls
     * @return
     */
    public static <T> ArrayList<T> fromJsonList(String jsonString, Class<T> cls) {
        ArrayList<T> list = null;
        // The TypeToken subclass carries ArrayList<JsonObject> at runtime, which a plain Class
        // cannot do because of erasure. The input must be a JSON array whose elements are objects.
        Type type = new JsonObjectListToken().getType();
        ArrayList<JsonObject> rawList = new Gson().fromJson(jsonString, type);
        list = new ArrayList<T>();
        for (JsonObject jo : rawList) {
            T t = new Gson().fromJson(jo, cls);
            list.add(t);
        }
        return list;
    }

    /**
     * json字符串转成对象
     *
     * @param str 字符串
     * @param type 类型
     * @return object
     */
    public static <T> T fromJson(String str, Class<T> type) {
        return new Gson().fromJson(str, type);
    }

}
