/*
 * Static wrappers that send events to Umeng's MobclickAgent with the application instance as
 * context; player events share one event id.
 */
package com.valritix.tv.util;

import com.valritix.tv.MyApplication;

public class Analytics {
    public static void logPlayerEvent(String event) {
        com.umeng.analytics.MobclickAgent.onEvent(MyApplication.getInstance(), "player", event);
    }

    public static void logEvent(String event) {
        com.umeng.analytics.MobclickAgent.onEvent(MyApplication.getInstance(), event);
    }

}
