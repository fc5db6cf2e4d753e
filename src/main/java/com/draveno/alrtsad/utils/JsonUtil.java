package com.draveno.alrtsad.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {

    /**
     * JSON 数组转为 type 的列表；"null" 或非数组得到空列表
     */
    public static <T> List<T> fromJsonByArray(String json, Class<T> type) {
        List<T> list = new ArrayList<>();
        JsonElement element = new JsonParser().parse(json);
        if (element.isJsonArray()) {
            Gson gson = new Gson();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(gson.fromJson(item, type));
            }
        }
        return list;
    }
}
