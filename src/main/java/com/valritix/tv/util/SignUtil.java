/*
 * Builds a signature for a parameter map by sorting the keys, joining each key with its value, and
 * passing the result with the application context to a native method from the "encrypt" library,
 * which the static block loads when the class is initialized.
 */
package com.valritix.tv.util;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.valritix.tv.MyApplication;

import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class SignUtil {

    public static String getSig(Map<String, String> paramsMap) {
        Set<String> keysSet = paramsMap.keySet();
        TreeSet<Object> keysTree = new TreeSet<Object>(new Comparator() {
            @Override
            public int compare(Object arg0, Object arg1) {
                String obj1 = (String) arg0;
                String obj2 = (String) arg1;
                int compareFlag = obj1.compareTo(obj2);
                // Equal strings also have equal lengths, so this branch returns -1 and never 0.
                if (compareFlag == 0) {
                    if (obj1.length() > obj2.length()) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
                return compareFlag;
            }
        });
        keysTree.addAll(keysSet);
        StringBuilder stringBuffer = new StringBuilder();
        for (Object object : keysTree) {
            Object value = paramsMap.get(object);
            // A null value adds only its key, e.g. {b=null, a=1} gives "a1b".
            if (value == null) value = "";
            stringBuffer.append(object).append(value.toString());
        }
        LogUtils.d("pre sign str:" + stringBuffer.toString());
        // Newlines are removed and outer whitespace trimmed before signing.
        String signStr = getSignStr(MyApplication.getInstance(), stringBuffer.toString().trim().replace("\n", ""));
        LogUtils.d("after sign str:" + signStr);
        return signStr;
    }

    public static native String getSignStr(Context context, String source);

    static {
        System.loadLibrary("encrypt");
    }


}
