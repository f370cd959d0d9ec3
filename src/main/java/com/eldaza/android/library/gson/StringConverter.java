/*
 * Gson hook for String values: reading takes the text of any JSON primitive, and writing turns a
 * null or the text "null" into an empty JSON string.
 */
package com.eldaza.android.library.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * 对String类型进行自定义处理
 */
public class StringConverter implements JsonSerializer<String>, JsonDeserializer<String> {

    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A number or boolean is read as its text, so 12 gives "12", while an array or object
        // makes getAsJsonPrimitive throw IllegalStateException.
        return json.getAsJsonPrimitive().getAsString();
    }

    /**
     * 序列化
     */
    @Override
    public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
        return (src == null || src.equals("null")) ? new JsonPrimitive("") : new JsonPrimitive(src);
    }
}
