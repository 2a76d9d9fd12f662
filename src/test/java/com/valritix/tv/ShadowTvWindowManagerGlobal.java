/*
 * Stand-in for the TV device's window manager. With the real graphics that the pictures need (graphicsMode=NATIVE in
 * robolectric.properties), Robolectric starts every window in touch mode, as on a phone; a TV, which has a D-pad and no
 * touch screen, starts them out of it (config_defaultInTouchMode false, as ShadowTvResources answers), so that the view
 * given the focus shows as focused from the start. Given to every test (and the runner) in robolectric.properties.
 */
package com.valritix.tv;

import android.view.IWindowSession;
import android.view.WindowManagerGlobal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWindowManagerGlobal;

@Implements(value = WindowManagerGlobal.class, isInAndroidSdk = false)
public class ShadowTvWindowManagerGlobal extends ShadowWindowManagerGlobal {
    @Implementation
    protected static synchronized IWindowSession getWindowSession() {
        // Checked before the call, because that call creates the session. Touch mode is turned off
        // only for the first session, and synchronized keeps the check and the creation together.
        boolean first = windowSession == null;
        IWindowSession session = ShadowWindowManagerGlobal.getWindowSession();
        if (first) {
            getWindowSessionDelegate().setInTouchMode(false);
        }
        return session;
    }
}
