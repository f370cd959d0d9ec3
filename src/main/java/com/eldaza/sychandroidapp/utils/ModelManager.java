/*
 * Keeps one BaseModel instance per model class for the whole process, keyed by class name in a
 * concurrent map. getModel creates a model on first request and calls onCreate on it before
 * storing it. unSubscribe and unSubscribeAll call onDestroy and drop entries, so a later getModel
 * builds a fresh instance.
 */
package com.eldaza.sychandroidapp.utils;

import android.content.Context;

import com.eldaza.sychandroidapp.base.BaseModel;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * model管理
 */

public class ModelManager {
    private ModelManager() {
    }

    private static Map<String, BaseModel> sModelMap = new ConcurrentHashMap<>();


    @SuppressWarnings("unchecked")
    public static <T extends BaseModel> T getModel(Class<T> modelClassName, Context context) {
        String key = modelClassName.getName();//T modelClassName
        T model;
        BaseModel cached = sModelMap.get(key);
        // isInstance is false for a missing entry, so a null lookup falls through to creation.
        if (modelClassName.isInstance(cached)) {
            return (T) cached;
        } else {
            try {
                // Needs an accessible no-argument constructor. Any failure, including one thrown
                // by onCreate, is rethrown as an unchecked exception.
                model = modelClassName.newInstance();
                model.onCreate(context);
                sModelMap.put(key, model);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return model;
        }
    }

    /**
     * 注销对应model
     */
    public static <T extends BaseModel> void unSubscribe(Class<T> modelClassName) {
        BaseModel model = sModelMap.get(modelClassName.getName());
        if (null != model) {
            model.onDestroy();
        }
        // The key is removed even when no model was cached.
        sModelMap.remove(modelClassName.getName());
    }


    /**
     * 注销所有model
     */
    static void unSubscribeAll() {
        Set<String> strings = sModelMap.keySet();
        // ConcurrentHashMap allows removal while iterating its key set. The final clear drops
        // anything added meanwhile.
        for (String s : strings) {
            BaseModel model = sModelMap.get(s);
            if (null != model) {
                model.onDestroy();
            }
            sModelMap.remove(s);
        }
        sModelMap.clear();
    }

}
