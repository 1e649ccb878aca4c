/*
 * Covers the SDK's shared parts: the callback wrapper's login state with forwarding and reports,
 * pay-close handling, reporter payload building, the dialog stack, and the account and password
 * rules. Host records each call as one string, so the tests can check order. The wrapper,
 * DialogManager and the pay flags are static or singletons, so tearDown removes the host and
 * closes all windows.
 */
package com.telvora.sdk;

import android.app.Activity;
import android.app.Dialog;

import com.telvora.sdk.callback.IKSCallback;
import com.telvora.sdk.callback.KSCallbackWrapper;
import com.telvora.sdk.config.KingSoftConfig;
import com.telvora.sdk.module.bean.SwitchOtherAccount;
import com.telvora.sdk.module.model.PayModel;
import com.telvora.sdk.module.pay.PayRequest;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdk.utils.ConfuseAccountUtils;
import com.telvora.sdk.utils.StringUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    /** Records what the host receives, one line per call. */
    static class Host extends IKSCallback {
        /**
         * Monitor data objects are kept in the same order as their monitor lines in calls.
         */
        final List<String> calls = new ArrayList<>();
        final List<JSONObject> monitor = new ArrayList<>();
        @Override public void onLoginToPassportSuccess(String token) { calls.add("login:" + token); }
        @Override public void onLoginToPassportCancel() { calls.add("cancel"); }
        @Override public void onLoginToPassportFail(String code, String message) { calls.add("fail:" + code + ":" + message); }
        @Override public void onRegisterToPassportSuccess(String token) { }
        @Override public void onRegisterToPassportFail(String code, String message) { }
        @Override public void onShareSuccess(String platform) { }
        @Override public void onShareFail(String platform, String code) { }
        @Override public void onLogoutSuccess() { calls.add("logout"); }
        @Override public void onModifyPassportInformationSuccess() { }
        @Override public void onExit() { calls.add("exit"); }
        @Override protected void onKsLog(int level, String json) { }
        @Override public void trackWhaleSdkEvent(String eventCode, String eventTitle, JSONObject eventContent) {
            calls.add("whale:" + eventCode);
        }
        @Override public void trackXGMonitorEvent(String code, String title, String result, JSONObject data) {
            // A monitor line has the form code:title:result, and its data goes to the monitor
            // list.
            calls.add("monitor:" + code + ":" + title + ":" + result);
            monitor.add(data);
        }
    }

    @After
    public void tearDown() {
        KSCallbackWrapper.getInstance().setKSCallback(null);
        DialogManager.closeAllWindows();
    }

    @Test
    public void wrapperKeepsLoginStateAndForwardsWithReports() {
        Host host = new Host();
        KSCallbackWrapper wrapper = KSCallbackWrapper.getInstance();
        wrapper.setKSCallback(host);
        wrapper.onLoginToPassportSuccess("tok");
        assertTrue(wrapper.isLoginSuccess);
        // A successful login reports the monitor event first with result 0, then sends the
        // login-success whale event, and delivers the token to the host last.
        assertEquals("monitor:ksLoginResult:0:用户登录成功", host.calls.get(0));
        assertTrue(host.calls.contains("whale:xg.login.success"));
        assertEquals("login:tok", host.calls.get(host.calls.size() - 1));

        wrapper.onLogoutSuccess();
        // Logout clears isLoginSuccess before it is forwarded.
        assertFalse(wrapper.isLoginSuccess);
        assertEquals("logout", host.calls.get(host.calls.size() - 1));

        wrapper.onLoginToPassportFail("4001", "minor");
        // A login failure is forwarded with its code and message unchanged.
        assertEquals("fail:4001:minor", host.calls.get(host.calls.size() - 1));

        // Without a host the events end in the wrapper, which still keeps the state.
        wrapper.setKSCallback(null);
        wrapper.onLoginToPassportSuccess("x");
        assertTrue(wrapper.isLoginSuccess);
    }

    @Test
    public void payEndsOnlyResetIsPayingThroughTheHost() {
        Host host = new Host();
        KSCallbackWrapper.getInstance().setKSCallback(host);
        // Sets a paying state and a pay request. onPayClosed clears isPaying and reports
        // ksPayResult with 2.
        PayModel.isPaying = true;
        PayRequest.setPayRequest(new PayRequest());
        KSCallbackWrapper.getInstance().onPayClosed(0, "t", "a");
        assertFalse(PayModel.isPaying);
        assertTrue(host.calls.contains("monitor:ksPayResult:2:用户取消支付"));
    }

    @Test
    public void reporterPayloadDropsEmptyPairsAndAddsAppId() throws Exception {
        Host host = new Host();
        KSCallbackWrapper.getInstance().setKSCallback(host);
        // The app id set here appears as ksappid in the data. Code 7 is stored as the string "7",
        // and the report goes out as ksGetConfigResult with 1 and the message.
        KingSoftConfig.setAppId("app1");
        KSReporter.getInstance().ksGetConfigFail(7, "bad");
        JSONObject data = host.monitor.get(0);
        assertEquals("7", data.getString("code"));
        assertEquals("app1", data.getString("ksappid"));
        assertEquals("monitor:ksGetConfigResult:1:bad", host.calls.get(0));

        // An odd number of pair values drops the whole event rather than throwing.
        KSReporter.getInstance().trackXGMonitorEvent("k", "0", null, "a", "1", "b");
        // The size is still 1, so only the config event was recorded.
        assertEquals(1, host.monitor.size());

        // The pair with an empty value is left out, and b keeps "2".
        KSReporter.getInstance().trackXGMonitorEvent("k", "0", null, "a", "", "b", "2");
        assertFalse(host.monitor.get(1).has("a"));
        assertEquals("2", host.monitor.get(1).getString("b"));
    }

    @Test
    public void dialogStackShowsOnlyTheTopAndClosesAll() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog first = new Dialog(activity);
        Dialog second = new Dialog(activity);
        first.show();
        DialogManager.addDialog(first);
        second.show();
        DialogManager.addDialog(second);
        // Adding a second dialog hides the first one. Dismissing the top dialog shows the previous
        // one again.
        assertFalse(first.isShowing());
        DialogManager.dismissDialog(second);
        assertTrue(first.isShowing());
        assertFalse(second.isShowing());

        SwitchOtherAccount.setIsSwitchOtherAccount(true);
        Activity sdkScreen = Robolectric.buildActivity(Activity.class).setup().get();
        DialogManager.addActivity(sdkScreen);
        // closeAllWindows also finishes added activities and clears the switch-other-account flag.
        DialogManager.closeAllWindows();
        assertFalse(first.isShowing());
        assertTrue(sdkScreen.isFinishing());
        assertFalse(SwitchOtherAccount.isIsSwitchOtherAccount());
    }

    @Test
    public void accountAndPasswordRulesToastOnRefusal() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An underscore account and an email-like account pass without a toast. A two-character
        // account fails and shows the format toast.
        assertTrue(StringUtil.isAccountRegular(activity, "player_01"));
        assertTrue(StringUtil.isAccountRegular(activity, "a.b@mail.cn"));
        assertNull(ShadowToast.getLatestToast());
        assertFalse(StringUtil.isAccountRegular(activity, "ab"));
        assertEquals("账号格式不正确", ShadowToast.getTextOfLatestToast());
        // A password containing a space is refused, while a mix of letters, digits and a symbol
        // passes.
        assertFalse(StringUtil.isPasswordRegular(activity, "12 456"));
        assertTrue(StringUtil.isPasswordRegular(activity, "abc123!"));
        // For 11 characters the first 3 and the last 3 are kept, with 5 stars between them. For 3
        // characters only the middle one is starred.
        assertEquals("138*****678", ConfuseAccountUtils.encryptPassportId("13812345678"));
        assertEquals("a*c", ConfuseAccountUtils.encryptPassportId("abc"));
    }
}
