/*
 * Stand-in for the TV device's framework configuration, which Robolectric, the app's host here, takes from a phone:
 * an Android TV overlays config_defaultInTouchMode with false (it has a D-pad and no touch screen), so a view that is
 * not yet in a window can already take the focus, as the app's panels ask for it while they are built. Given to every
 * test (and the runner) in robolectric.properties; every other resource answers as Robolectric's own.
 */
package com.valritix.tv;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(Resources.class)
public class ShadowTvResources extends ShadowResources {
    private static int defaultInTouchMode;

    @RealObject
    private Resources realResources;

    @Implementation
    protected boolean getBoolean(int id) {
        // 0 means not looked up yet. getIdentifier also answers 0 when the name is not found, and
        // in that case the lookup repeats on each call.
        if (defaultInTouchMode == 0) {
            defaultInTouchMode = Resources.getSystem().getIdentifier("config_defaultInTouchMode", "bool", "android");
        }
        // Only that one id answers false. The @Direct reflector calls the real Resources,
        // bypassing this shadow, so the call does not recurse.
        return id != defaultInTouchMode && reflector(ResourcesReflector.class, realResources).getBoolean(id);
    }

    @ForType(Resources.class)
    interface ResourcesReflector {
        @Direct
        boolean getBoolean(int id);
    }
}
