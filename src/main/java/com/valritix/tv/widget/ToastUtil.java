/*
 * Shows short toasts from the application context, with the text placed in the tv_toast layout
 * instead of the default toast view.
 */
package com.valritix.tv.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.valritix.tv.MyApplication;
import com.valritix.tv.R;

public class ToastUtil extends Toast {

    /**
     * Looks up the string resource and shows it through the String overload.
     */
    public static void showToast(int message) {
        String messageString = MyApplication.getInstance().getString(message);
        showToast(messageString);
    }

    public static void showToast(String message) {
        // Null or empty text shows nothing.
        if (!TextUtils.isEmpty(message)) {
            Toast toast = Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT);
            // The root of the layout must be a TextView, or this cast fails.
            TextView msgTv = (TextView) LayoutInflater.from(toast.getView().getContext()).inflate(R
                    .layout.tv_toast, null);
            msgTv.setText(message);
            toast.setView(msgTv);
            toast.show();
        }
    }

    protected ToastUtil() {
        super(null);
    }
}
