package com.telvora.testing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syverio.client.impl.callback.KSCallback;
import com.telvora.sdk.DialogManager;
import com.telvora.sdk.callback.IKSCallback;
import com.telvora.sdk.callback.KSCallbackWrapper;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdkview.R;
import com.telvora.sdkview.module.KSGameSdk;
import com.telvora.sdkview.module.view.activity.SwitchAccountActivity;
import com.telvora.sdkview.module.view.dialog.AccountLoginDialog;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test harness: the server stand-in, a game activity with the SDK initialised against it, and a
 * host callback that records what the game receives.
 */
public class Harness extends IKSCallback {
    public final StandInServer server;
    public final Activity activity;
    public final List<String> events = new ArrayList<>();

    public Harness() throws Exception {
        // Windows and the account singleton are static, so ones left by an earlier harness are
        // cleared here before a new test uses them.
        DialogManager.closeAllWindows();
        KingSoftAccountData.setInstance(null);
        server = new StandInServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Registered before initSDK, so results passed through the wrapper reach this harness from
        // the start.
        KSCallbackWrapper.getInstance().setKSCallback(this);
        // -1 marks "no answer yet", so any code the SDK returns ends the wait below; a one-slot
        // array lets the anonymous callback write it.
        final int[] init = {-1};
        KSGameSdk.getInstance().initSDK(activity, false, "app1", "key1",
                new JSONObject().put("passportUrl", server.url()).toString(), new KSCallback() {
                    @Override
                    public void callback(int code, String msg) {
                        init[0] = code;
                    }
                });
        // If init never answers within await's limit, the constructor fails the test with "timed
        // out".
        await(() -> init[0] != -1);
    }

    public void stop() {
        DialogManager.closeAllWindows();
        KSCallbackWrapper.getInstance().setKSCallback(null);
        server.stop();
    }

    /** Runs the main looper until the condition holds (the SDK's requests answer on it). */
    public static void await(BooleanSupplier condition) {
        // The condition is checked before each round, at most 500 rounds of one idle plus a 10 ms
        // sleep, about five seconds; an already true condition skips the loop entirely.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more idle and check after the loop, so pending looper work still runs when the
        // condition was true at once, and a condition met in the last round still passes.
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Runs the main looper for half a second, so answers under way arrive. */
    public static void settle() {
        int[] rounds = {0};
        // The counter rises on every check, and the 51st check is the first to exceed 50. That
        // gives 50 rounds, about 0.5 s of sleep, and the wait can never time out.
        await(() -> ++rounds[0] > 50);
    }

    /** The newest showing dialog of the type, once there is one. */
    @SuppressWarnings("unchecked")
    public static <T extends Dialog> T top(Class<T> type) {
        Dialog[] found = new Dialog[1];
        await(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Walks from the newest entry back, so the most recently shown match wins; isShowing
            // skips listed dialogs no longer on screen.
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                    found[0] = shown.get(i);
                    return true;
                }
            }
            return false;
        });
        // Only an instance of type is ever stored in found, so the cast matches.
        return (T) found[0];
    }

    public static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    public static void click(Dialog dialog, int id) {
        View view = dialog.findViewById(id);
        view.performClick();
        // Idles the looper so work the click posted has run before the caller checks its effects.
        ShadowLooper.idleMainLooper();
    }

    /** Starts the next activity of the type the SDK asks for, once it asks, as Android would. */
    public <T extends Activity> ActivityController<T> next(Class<T> type) {
        // Unlike open, this returns the controller so a test can drive the activity's lifecycle
        // further.
        return Robolectric.buildActivity(type, started(type)).setup();
    }

    /** The next activity of the type asked for, started and shown. */
    public static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    private static Intent started(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        await(() -> {
            // getNextStartedActivity consumes each Intent it returns. Intents for other types
            // ahead of the match are dropped, while the found check stops draining once a match is
            // taken, leaving later ones queued.
            for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null && found[0] == null;
                 i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                // An Intent with no component never matches, whatever it targets.
                found[0] = i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Fills the account login screen on top and submits it. */
    public static AccountLoginDialog submitPassword(String account, String password) {
        AccountLoginDialog dialog = top(AccountLoginDialog.class);
        ((CheckBox) dialog.findViewById(R.id.cb_agreement)).setChecked(true);
        type(dialog, R.id.et_account, account);
        type(dialog, R.id.et_password, password);
        click(dialog, R.id.bt_login);
        return dialog;
    }

    /** The player taps the welcome strip that follows a login, which sends the login on. */
    public static void welcome() {
        // Waits for the SDK to start SwitchAccountActivity, builds it, and clicks its
        // switch-account view.
        open(SwitchAccountActivity.class).findViewById(R.id.ks_switch_account_view).performClick();
    }

    public String last() {
        // Gives null when no callback has arrived yet.
        return events.isEmpty() ? null : events.get(events.size() - 1);
    }

    @Override public void onLoginToPassportSuccess(String token) { events.add("login:" + token); }
    @Override public void onLoginToPassportCancel() { events.add("cancel"); }
    /**
     * Failure entries differ in detail: login failures record code and message, register failures
     * only the code, and pay failures and closes only the state.
     */
    @Override public void onLoginToPassportFail(String code, String message) { events.add("fail:" + code + ":" + message); }
    @Override public void onRegisterToPassportSuccess(String token) { events.add("register:" + token); }
    @Override public void onRegisterToPassportFail(String code, String message) { events.add("registerFail:" + code); }
    @Override public void onShareSuccess(String platform) { }
    @Override public void onShareFail(String platform, String code) { }
    @Override public void onLogoutSuccess() { events.add("logout"); }
    @Override public void onModifyPassportInformationSuccess() { events.add("modified"); }
    @Override public void onExit() { events.add("exit"); }
    @Override protected void onKsLog(int level, String json) { }
    @Override public void trackWhaleSdkEvent(String code, String title, JSONObject content) { }
    @Override public void trackXGMonitorEvent(String code, String title, String result, JSONObject data) { }
    @Override public void onPaySuccess(int state, String code, String action, String orderNO) {
        // The superclass handler runs first, so its own pay handling still happens before the
        // event is recorded.
        super.onPaySuccess(state, code, action, orderNO);
        events.add("paySuccess:" + code + ":" + action);
    }
    @Override public void onPayFail(int state, String code, String action, String orderNO) {
        super.onPayFail(state, code, action, orderNO);
        events.add("payFail:" + state);
    }
    @Override public void onPayClosed(int state, String code, String action) {
        super.onPayClosed(state, code, action);
        events.add("payClosed:" + state);
    }
}
