/*
 * Runs the adapter's asynchronous OAID lookup under several Robolectric build settings and records
 * each callback outcome as a string. A supported manufacturer answers later, so that case waits on
 * a latch. Every error case is read straight after getOAIDAsync, so those callbacks must run
 * before the call returns. The build shadows are changed in place, so each case inherits the
 * settings of the cases before it.
 */
package com.fenredor.data.client.whalesdk.impl.msa;

import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OAIDSdkAdapterTest {

    /**
     * Each Answer counts down once, on either callback, so each call gets a fresh one.
     */
    static class Answer implements IOAIDCallback {
        final CountDownLatch done = new CountDownLatch(1);
        String result;
        @Override public void onResult(boolean isSupported, boolean isTrackingLimited, String oaid) {
            // The format is supported:limited:oaid, which the first case matches against a
            // 36-character lowercase hex-and-dash id.
            result = isSupported + ":" + isTrackingLimited + ":" + oaid;
            done.countDown();
        }
        @Override public void onError(int errCode) {
            result = "error:" + errCode;
            done.countDown();
        }
    }

    @Test
    public void supportedDeviceAnswersLaterAndOthersAnswerTheirCode() throws Exception {
        OAIDSdkAdapter adapter = new OAIDSdkAdapter();
        // The manufacturer set here is the one the test expects to be supported.
        ShadowBuild.setManufacturer("Xiaomi");
        Answer answer = new Answer();
        adapter.getOAIDAsync(RuntimeEnvironment.getApplication(), answer);
        assertTrue(answer.done.await(5, TimeUnit.SECONDS));
        assertTrue(answer.result, answer.result.matches("true:false:[0-9a-f-]{36}"));

        answer = new Answer();
        // A wrapper around a null base context is expected to give the same code as the null
        // context at the end.
        adapter.getOAIDAsync(new ContextWrapper(null), answer);
        assertEquals("error:1008615", answer.result);

        ShadowBuild.setManufacturer("unknownmaker");
        answer = new Answer();
        adapter.getOAIDAsync(RuntimeEnvironment.getApplication(), answer);
        assertEquals("error:1008611", answer.result);

        // The manufacturer is still the unknown one here, yet the fingerprint change is expected
        // to give a different code from the unknown-maker case.
        ShadowBuild.setFingerprint("generic/sdk/emu");
        answer = new Answer();
        adapter.getOAIDAsync(RuntimeEnvironment.getApplication(), answer);
        assertEquals("error:1008612", answer.result);

        answer = new Answer();
        adapter.getOAIDAsync(null, answer);
        assertEquals("error:1008615", answer.result);
    }
}
