package com.valritix.tv.util;

import java.lang.reflect.Modifier;

public class GsonHelper {

    /**
     * get Gson
     */
    public static com.b.b.f createGson(com.b.b.b_2 adapter){
        com.b.b.g dbg = new com.b.b.g()
                .a(new int[] {Modifier.TRANSIENT | Modifier.STATIC});
        return adapter == null
                ? dbg.a()
                : dbg.a(new com.b.b.b_2[] {adapter})
                .a();
    }

    /**
     * get Json
     */
    public static String toJson(Object src) {
        return createGson(null).a(src);
    }
}
