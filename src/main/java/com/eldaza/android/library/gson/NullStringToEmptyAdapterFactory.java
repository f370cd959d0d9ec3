/*
 * Supplies Gson with a StringNullAdapter for the String type only; for every other type Gson falls
 * back to its remaining factories.
 */
package com.eldaza.android.library.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * 描述 ：所有String类型的默认值设置为“”而不是Null
 */
public class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory{
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<T> rawType = (Class<T>) type.getRawType();
        // Returning null tells Gson that this factory does not handle the type.
        if (rawType != String.class) {
            return null;
        }
        return (TypeAdapter<T>) new StringNullAdapter();
    }
}
