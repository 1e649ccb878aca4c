/*
 * Robolectric tests exercise features used after login: switching between saved accounts in the
 * user centre, binding a phone, login that must first bind a phone, binding through
 * BindAccountDialog, the real-name gate, account deletion, play-time limits and the face-check
 * page. setUp seeds player01 and player02, both with passwords and id numbers, and logs nobody in.
 * login drops the stored account data before each login and waits until the new passport id is
 * stored, and welcome clears the event log before the welcome step so the next h.last() belongs to
 * that login. Results are checked through the harness event log, the server's account records and
 * the dialogs left on top.
 */
package com.telvora.sdkview.module;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.module.dataresult.AuthenticationCallback;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.utils.AndroidUtil;
import com.telvora.sdkview.R;
import com.telvora.sdkview.module.view.activity.SwitchAccountActivity;
import com.telvora.sdkview.module.view.activity.XgChangePasswordWebActivity;
import com.telvora.sdkview.module.view.activity.XgWebActivity;
import com.telvora.sdkview.module.view.dialog.AccountAuthenticationDialog;
import com.telvora.sdkview.module.view.dialog.AccountLoginDialog;
import com.telvora.sdkview.module.view.dialog.AntiAddictionExitDialog;
import com.telvora.sdkview.module.view.dialog.AntiAddictionRemindDialog;
import com.telvora.sdkview.module.view.dialog.BindAccountDialog;
import com.telvora.sdkview.module.view.dialog.BindPhoneDialog;
import com.telvora.sdkview.module.view.dialog.DeleteAccountDialog;
import com.telvora.sdkview.module.view.dialog.PromptBindPhoneDialog;
import com.telvora.sdkview.module.view.dialog.SecurityInfoDialog;
import com.telvora.sdkview.module.view.dialog.UserCenterDialog;
import com.telvora.testing.Harness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    private static final String ADULT_ID = "110101199003071233";
    private Harness h;

    @Before
    public void setUp() throws Exception {
        h = new Harness();
        h.server.passport.addAccount("player01", "secret1", null).idNumber = ADULT_ID;
        h.server.passport.addAccount("player02", "secret2", null).idNumber = ADULT_ID;
    }

    @After
    public void tearDown() {
        h.stop();
    }

    private void login(String account, String password) {
        // The stored account data is dropped first, so the wait below passes only once this login
        // has stored its own passport id.
        KingSoftAccountData.setInstance(null);
        KSGameSdk.getInstance().login(h.activity);
        Harness.submitPassword(account, password);
        Harness.await(() -> account.equals(KingSoftAccountData.getInstance().getPassportId()));
    }

    private void welcome() {
        // Clearing first means the next event read is the one this welcome step produces.
        h.events.clear();
        Harness.welcome();
    }

    @Test
    public void userCentreSwitchesToASavedAccountByToken() {
        login("player01", "secret1");
        welcome();
        // Logging in twice leaves two accounts for the user centre to offer, which the count of 2
        // below confirms.
        login("player02", "secret2");
        welcome();
        Harness.await(() -> h.last() != null);
        KSGameSdk.getInstance().userInfoCenter(h.activity);
        UserCenterDialog centre = Harness.top(UserCenterDialog.class);
        Harness.click(centre, R.id.ks_passport_text);
        ListView list = centre.findViewById(R.id.wheelView);
        assertEquals(2, list.getAdapter().getCount());
        // Item 0 is player01, the first account to log in, and the positive button switches to it
        // by its saved token.
        list.performItemClick(list, 0, 0);
        Harness.click(centre, R.id.ks_userinfo_positive_button);
        Harness.await(() -> "player01".equals(KingSoftAccountData.getInstance().getPassportId()));
        welcome();
        Harness.await(() -> h.last() != null);
        // The switch goes through the welcome step again and reports a fresh login with the
        // switched account's token.
        assertEquals("login:" + KingSoftAccountData.getInstance().getToken(), h.last());

        KSGameSdk.getInstance().userInfoCenter(h.activity);
        // The other-account entry leaves the user centre for the login dialog.
        Harness.click(Harness.top(UserCenterDialog.class), R.id.ks_other_passport_manage_text);
        assertTrue(Harness.top(AccountLoginDialog.class).isShowing());
    }

    /**
     * Goes from the user centre through the security screen to the binding dialog, sends a code,
     * types it back from the server's sms map and confirms.
     */
    private void bindPhone(UserCenterDialog centre, String phone) {
        Harness.click(centre, R.id.ks_passport_manage_textview);
        Harness.click(Harness.top(SecurityInfoDialog.class), R.id.bt_bindPhone);
        BindPhoneDialog bind = Harness.top(BindPhoneDialog.class);
        Harness.type(bind, R.id.et_phone, phone);
        Harness.click(bind, R.id.bt_resend);
        Harness.await(() -> h.server.passport.sms.containsKey(phone));
        Harness.type(bind, R.id.et_captcha, h.server.passport.sms.get(phone));
        Harness.click(bind, R.id.bt_confirm);
    }

    @Test
    public void securityCentreBindsAPhone() {
        login("player01", "secret1");
        welcome();
        KSGameSdk.getInstance().userInfoCenter(h.activity);
        Harness.click(Harness.top(UserCenterDialog.class), R.id.ks_passport_manage_textview);
        Harness.click(Harness.top(SecurityInfoDialog.class), R.id.bt_bindPhone);
        BindPhoneDialog closed = Harness.top(BindPhoneDialog.class);
        Harness.type(closed, R.id.et_phone, "13600000005");
        // The button text is saved before the send so the check after dismissal can show it is
        // unchanged, meaning the closed dialog never started its countdown.
        String resend = ((TextView) closed.findViewById(R.id.bt_resend)).getText().toString();
        closed.findViewById(R.id.bt_resend).performClick();
        closed.dismiss();
        Harness.settle();
        assertEquals(resend, ((TextView) closed.findViewById(R.id.bt_resend)).getText().toString());
        // Every SDK window is closed so the next user centre opens on a clean stack.
        DialogManager.closeAllWindows();

        KSGameSdk.getInstance().userInfoCenter(h.activity);
        bindPhone(Harness.top(UserCenterDialog.class), "13600000006");
        // A successful binding sends a "modified" event to the game.
        Harness.await(() -> "modified".equals(h.last()));
        assertEquals("13600000006", h.server.passport.accounts.get("player01").bindPhone);
        // The stored mobile keeps its first three and last four digits and masks the middle four,
        // so 13600000006 becomes 136****0006.
        assertEquals("136****0006", KingSoftAccountData.getInstance().getFuzzyMobile());

        // from the welcome strip, before the login reached the game: the login still reaches it
        login("player02", "secret2");
        h.events.clear();
        // The switch-account text opens the user centre while the login has not yet been reported;
        // after the binding the pending login event still arrives.
        Harness.open(SwitchAccountActivity.class).findViewById(R.id.ks_switch_account_text).performClick();
        bindPhone(Harness.top(UserCenterDialog.class), "13600000007");
        Harness.await(() -> h.last() != null);
        assertEquals("login:" + KingSoftAccountData.getInstance().getToken(), h.last());
        assertEquals("13600000007", h.server.passport.accounts.get("player02").bindPhone);

        // a bound, verified account is offered neither binding nor verification
        KSGameSdk.getInstance().userInfoCenter(h.activity);
        Harness.click(Harness.top(UserCenterDialog.class), R.id.ks_passport_manage_textview);
        SecurityInfoDialog security = Harness.top(SecurityInfoDialog.class);
        assertEquals(View.GONE, security.findViewById(R.id.bt_bindPhone).getVisibility());
        assertEquals(View.GONE, security.findViewById(R.id.bt_verified).getVisibility());
    }

    @Test
    public void loginThatMustBindAPhoneOpensTheBindPage() {
        // mustBindPhone makes the login stop at a prompt instead of the welcome step.
        h.server.passport.accounts.get("player01").mustBindPhone = true;
        KSGameSdk.getInstance().login(h.activity);
        Harness.submitPassword("player01", "secret1");
        Harness.click(Harness.top(PromptBindPhoneDialog.class), R.id.bt_confirm);
        XgChangePasswordWebActivity web = h.next(XgChangePasswordWebActivity.class).get();
        WebView page = web.findViewById(R.id.xg_web_view);
        // The bind page URL carries the account name and a redirect-url parameter.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(h.server.url() + "/web/bind-phone?account=player01&redirect-url="));
        // Reaching the sign-in page ends the bind page and returns the player to the login dialog.
        shadowOf(page).getWebViewClient().onPageFinished(page, h.server.url() + "/web/sign-in");
        assertTrue(Harness.top(AccountLoginDialog.class).isShowing());
    }

    @Test
    public void tapTapLoginIsBoundToAPhone() {
        BindAccountDialog closed = new BindAccountDialog(h.activity, null);
        closed.show();
        Harness.type(closed, R.id.et_phone, "13500000004");
        // The send is pressed on the view directly and the dialog dismissed at once; after
        // settling, the sent-code success toast must not appear.
        closed.findViewById(R.id.bt_resend).performClick();
        closed.dismiss();
        Harness.settle();
        assertTrue(!"验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));

        new BindAccountDialog(h.activity, null).show();
        BindAccountDialog bind = Harness.top(BindAccountDialog.class);
        Harness.type(bind, R.id.et_phone, "13500000005");
        Harness.click(bind, R.id.bt_resend);
        Harness.await(() -> h.server.passport.sms.containsKey("13500000005"));
        Harness.type(bind, R.id.et_captcha, h.server.passport.sms.get("13500000005"));
        Harness.click(bind, R.id.bt_confirm);
        Harness.await(() -> KingSoftAccountData.getInstance().getUid() != null);
        // Binding logs in an account whose passport id starts with "tap-".
        assertTrue(KingSoftAccountData.getInstance().getPassportId().startsWith("tap-"));
    }

    @Test
    public void realNameCheckGatesTheLoginAndAnswersTheGame() {
        // Without an id number the welcome step shows the real-name gate instead of reporting the
        // login.
        h.server.passport.accounts.get("player01").idNumber = null;
        login("player01", "secret1");
        welcome();
        AccountAuthenticationDialog gate = Harness.top(AccountAuthenticationDialog.class);
        assertTrue(h.events.isEmpty());
        Harness.type(gate, R.id.et_name, "李四");
        // An id number that differs from ADULT_ID in its last digit is refused with a toast and
        // the gate stays open.
        Harness.type(gate, R.id.et_IdNumber, "110101199003071234");
        Harness.click(gate, R.id.bt_confirm);
        Harness.await(() -> "姓名或身份证号不正确".equals(ShadowToast.getTextOfLatestToast()));
        Harness.type(gate, R.id.et_IdNumber, ADULT_ID);
        Harness.click(gate, R.id.bt_confirm);
        Harness.await(() -> h.last() != null);
        assertEquals("login:" + KingSoftAccountData.getInstance().getToken(), h.last());

        List<String> game = new ArrayList<>();
        // Called by the game, the same dialog answers through the given callback instead of
        // finishing a login.
        KSGameSdk.getInstance().registerIdCard(h.activity, new AuthenticationCallback() {
            @Override public void onAuthenticationSuccess() { game.add("success"); }
            @Override public void onAuthenticationFail() { game.add("fail"); }
        });
        AccountAuthenticationDialog byGame = Harness.top(AccountAuthenticationDialog.class);
        Harness.type(byGame, R.id.et_name, "李四");
        Harness.type(byGame, R.id.et_IdNumber, ADULT_ID);
        Harness.click(byGame, R.id.bt_confirm);
        Harness.await(() -> game.contains("success"));

        // closing the game's check keeps the account whose login last reached the game
        login("player02", "secret2");
        welcome();
        Harness.await(() -> h.last() != null);
        // With a null callback the dialog can still be closed, and the logged-in account stays
        // player02.
        KSGameSdk.getInstance().registerIdCard(h.activity, null);
        Harness.click(Harness.top(AccountAuthenticationDialog.class), R.id.img_close);
        assertEquals("player02", KingSoftAccountData.getInstance().getPassportId());
    }

    @Test
    public void deletingTheAccountOpensItsDeletionPage() {
        login("player01", "secret1");
        KSGameSdk.getInstance().deleteAccount();
        DeleteAccountDialog confirm = (DeleteAccountDialog) ShadowDialog.getLatestDialog();
        // The confirm view is found by a raw resource id, not by name.
        confirm.findViewById(2131099696).performClick();
        Intent[] page = new Intent[1];
        // Several activities may start; the loop keeps the latest ACTION_VIEW intent it sees and
        // ignores the others, and the one-element array lets the lambda store it.
        Harness.await(() -> {
            Intent next = shadowOf(h.activity).getNextStartedActivity();
            page[0] = next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : page[0];
            return page[0] != null;
        });
        // The deletion page is opened in a browser view intent whose URL names the logged-in
        // account.
        assertEquals(h.server.url() + "/web/cancel-account?account=player01", page[0].getDataString());
    }

    @Test
    public void minorIsRemindedOfPlayTimeAndSentOutWhenItEnds() {
        // With 60 seconds of play time left the player counts as a minor, and the login event
        // waits until the reminder is confirmed.
        h.server.passport.accounts.get("player02").leftSeconds = 60;
        login("player02", "secret2");
        welcome();
        AntiAddictionRemindDialog loginReminder = Harness.top(AntiAddictionRemindDialog.class);
        assertTrue(h.events.isEmpty());
        Harness.click(loginReminder, R.id.bt_confirm);
        // The event confirmed here is exactly "login:", with nothing after the colon.
        assertEquals("login:", h.last());

        KSGameSdk.getInstance().onEnterGame();
        Harness.click(Harness.top(AntiAddictionRemindDialog.class), R.id.bt_confirm);
        // Idling 61 seconds runs past the 60 left, which brings up the exit dialog; confirming it
        // sends "exit".
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        Harness.click(Harness.top(AntiAddictionExitDialog.class), R.id.bt_confirm);
        assertEquals("exit", h.last());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // Another 6 seconds of idling must not send a second "exit", so its first and last
        // positions in the log are the same.
        assertEquals(h.events.indexOf("exit"), h.events.lastIndexOf("exit"));

        // a logout, and a switch to another account, end the minor's play time
        KSGameSdk.getInstance().onEnterGame();
        Harness.click(Harness.top(AntiAddictionRemindDialog.class), R.id.bt_confirm);
        // After a logout, idling past the time limit sends no exit, and the latest event stays
        // "logout".
        KSGameSdk.getInstance().logout(h.activity);
        ShadowLooper.idleMainLooper(70, TimeUnit.SECONDS);
        assertEquals("logout", h.last());
        login("player02", "secret2");
        welcome();
        Harness.click(Harness.top(AntiAddictionRemindDialog.class), R.id.bt_confirm);
        KSGameSdk.getInstance().onEnterGame();
        Harness.click(Harness.top(AntiAddictionRemindDialog.class), R.id.bt_confirm);
        // Switching to player01 while player02's timer runs ends that timer, so 70 seconds later
        // the log holds no "exit".
        login("player01", "secret1");
        welcome();
        ShadowLooper.idleMainLooper(70, TimeUnit.SECONDS);
        assertTrue(h.events.toString(), !h.events.contains("exit"));
    }

    @Test
    public void faceCheckPageFinishesTheLogin() {
        login("player01", "secret1");
        // The face-check page is opened through the SDK's web helper, and the activity is built
        // from the intent it started.
        AndroidUtil.goWebActivity(h.server.url() + "/web/face-detect");
        Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        XgWebActivity web = org.robolectric.Robolectric.buildActivity(XgWebActivity.class, intent).setup().get();
        // A successful check finishes the pending login and reports it with the current token.
        web.detectSuccess();
        Harness.await(() -> h.last() != null);
        assertEquals("login:" + KingSoftAccountData.getInstance().getToken(), h.last());

        h.events.clear();
        web = org.robolectric.Robolectric.buildActivity(XgWebActivity.class, intent).setup().get();
        // Request code 100 answered with both permissions denied (-1) gives only a "cancel" event.
        web.onRequestPermissionsResult(100, new String[]{"camera", "audio"}, new int[]{-1, -1});
        assertEquals("[cancel]", h.events.toString());
    }
}
