/*
 * Builds Gson instances that skip any field marked transient or static, optionally adding one
 * caller-supplied exclusion strategy, and serializes objects with that default setup.
 */
package com.valritix.tv.util;

import java.lang.reflect.Modifier;

public class GsonHelper {

    /**
     * get Gson
     */
    public static com.google.gson.Gson createGson(com.google.gson.ExclusionStrategy strategy){
        // The two modifiers are OR-ed into one mask, and Gson drops a field whose modifiers share
        // any bit with it, so either modifier alone excludes the field.
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder()
                .excludeFieldsWithModifiers(new int[] {Modifier.TRANSIENT | Modifier.STATIC});
        return strategy == null
                ? builder.create()
                : builder.setExclusionStrategies(new com.google.gson.ExclusionStrategy[] {strategy})
                .create();
    }

    /**
     * get Json
     */
    public static String toJson(Object src) {
        // A new Gson is built on every call, with no extra strategy.
        return createGson(null).toJson(src);
    }
}
