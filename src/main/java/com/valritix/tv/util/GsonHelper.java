package com.valritix.tv.util;

import java.lang.reflect.Modifier;

public class GsonHelper {

    /**
     * get Gson
     */
    public static com.google.gson.Gson createGson(com.google.gson.ExclusionStrategy adapter){
        com.google.gson.GsonBuilder dbg = new com.google.gson.GsonBuilder()
                .excludeFieldsWithModifiers(new int[] {Modifier.TRANSIENT | Modifier.STATIC});
        return adapter == null
                ? dbg.create()
                : dbg.setExclusionStrategies(new com.google.gson.ExclusionStrategy[] {adapter})
                .create();
    }

    /**
     * get Json
     */
    public static String toJson(Object src) {
        return createGson(null).toJson(src);
    }
}
