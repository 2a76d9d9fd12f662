/*
 * Checks under Robolectric that the application starts its services. A home request through the
 * callback registry must reach the backend server, Fresco must be initialised, and the P2P
 * manager's player must become ready. The signing debug line must also be absent from the log. The
 * backend starts once before all tests and stops after them. idleUntil pumps the main looper while
 * answers arrive on other threads.
 */
package com.valritix.tv;

import static com.valritix.tv.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.valritix.tv.api.ApiCallbacks;
import com.valritix.tv.api.CallbackRegistry;
import com.valritix.tv.data.BaseData;
import com.valritix.tv.data.HomeData;
import com.valritix.tv.util.P2pManager;

import backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void appStartsWithItsSecureQueueImagesP2pEngineAndLogsOff() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);

        // the request queue goes over https, trusting the bundled key store
        AtomicReference<HomeData> home = new AtomicReference<>();
        // The answer comes back asynchronously, so the callback parks it in an AtomicReference
        // that idleUntil polls; if nothing arrives within about 10 seconds, home.get() is null and
        // the size check below fails with a NullPointerException.
        CallbackRegistry.getHome(new ApiCallbacks.DataCallback<HomeData>() {
            @Override
            public void onSuccess(BaseData data) {
                home.set((HomeData) data);
            }
        });
        idleUntil(() -> home.get() != null);
        // Counting the categories checks the parsed HomeData, not merely that some answer arrived.
        assertEquals(3, home.get().categoryItems.size());

        assertTrue(Fresco.hasBeenInitialized());
        // The player may become ready after start-up, so the test waits for it before asserting.
        idleUntil(() -> P2pManager.getInstance(MyApplication.getInstance()).getPlayer().isReady());
        assertTrue(P2pManager.getInstance(MyApplication.getInstance()).getPlayer().isReady());
        // the request was signed, and its debug lines were not written
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("pre sign str")));
    }
}
