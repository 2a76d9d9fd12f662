/*
 * Stand-in for the device's toasts (a Robolectric shadow, given to every test and the runner in
 * robolectric.properties): for an app that targets Android 10 or before, as this one does (22), a text toast is built
 * with a view of its own, which ToastUtil reads and replaces with its layout; Robolectric's toasts have no view. Here
 * the view is a text view showing the toast's text; everything else is Robolectric's toast.
 */
package com.valritix.tv;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@Implements(Toast.class)
public class ShadowTvToast extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        // Built by Robolectric's own makeText so that its record of shown toasts still works. The
        // view is added afterwards.
        Toast toast = ShadowToast.makeText(context, text, duration);
        TextView view = new TextView(context);
        view.setText(text);
        toast.setView(view);
        return toast;
    }
}
