/*
 * Tests how the app's request callbacks handle three kinds of refusal, against a local backend
 * that is started before and stopped after each test. A request whose signature does not match its
 * parameters reaches the callback with code 20003 and shows no toast. A request for an unknown
 * video shows the backend's message as a toast. A request made with the backend down shows the
 * network failure toast. The nested Failures callback records the failure code so that the test
 * can wait for it.
 */
package com.valritix.tv.api;

import static com.valritix.tv.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.volley.Request;
import com.valritix.tv.data.BaseData;
import com.valritix.tv.data.VersionData;
import com.valritix.tv.data.VideoDetailData;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ApiCallbacksTest {
    @Before
    public void startBackend() throws Exception {
        BackendServer.start();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void refusedRequestsFailSilentlyForAWrongSignatureAndToastOtherwise() throws Exception {
        // a parameter that the signature does not cover, as a request changed on its way would carry
        Failures<VersionData> wrongSig = new Failures<>();
        Map<String, String> params = new HashMap<>();
        BaseReporter.addCommonParams(params);
        // BaseReporter is called directly so that the URL itself can be chosen, with its extra
        // query parameter kept outside the params map.
        BaseReporter.request(Request.Method.GET,
                "https://www.videoportal.example/api/mobileapi/apiupgrade_json.so?system=Le123Plat106",
                VersionData.class, wrongSig, params);
        // The callback receives the code that the backend's refusal carries, and the null toast
        // below shows that this refusal stays silent.
        assertEquals(20003, wrongSig.await());
        assertNull(ShadowToast.getTextOfLatestToast());

        Failures<VideoDetailData> unknown = new Failures<>();
        CallbackRegistry.fetchDetail("9999", unknown);
        // Only the wait matters here, because this failure is checked through the toast that
        // carries the backend's message.
        unknown.await();
        assertEquals("no video 9999", ShadowToast.getTextOfLatestToast());

        // With the backend stopped mid-test, the next request fails on the network instead of
        // getting an answer.
        BackendServer.stop();
        Failures<VideoDetailData> offline = new Failures<>();
        CallbackRegistry.fetchDetail("1001", offline);
        // The test polls for the toast itself, not for Failures.await.
        idleUntil(() -> "网络连接失败，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("网络连接失败，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }

    /** The app's callback, noting the code of the answer it fails with. */
    private static class Failures<T extends BaseData> extends ApiCallbacks.DataCallback<T> {
        /**
         * The code stays null until onFailure runs, and the AtomicReference makes the value set
         * there visible to the polling thread.
         */
        private final AtomicReference<Integer> code = new AtomicReference<>();

        @Override
        public void onFailure(BaseData data) {
            // super keeps the app's own failure handling, which shows the toasts checked above.
            super.onFailure(data);
            // A null answer is recorded as -1, so await still ends when nothing came back.
            code.set(data == null ? -1 : data.code);
        }

        int await() throws InterruptedException {
            // This polls until onFailure has run, so the unboxing below never meets null.
            idleUntil(() -> code.get() != null);
            return code.get();
        }
    }
}
