package com.valritix.tv.util;

import com.valritix.tv.MyApplication;

public class Analytics {
    public static void logPlayerEvent(String event) {
        com.e.b.b_2.a(MyApplication.getInstance(), "player", event);
    }

    public static void logEvent(String event) {
        com.e.b.b_2.a(MyApplication.getInstance(), event);
    }

}
