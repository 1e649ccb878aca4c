/*
 * Runs the login screens end to end against the Harness's server. The flows covered are password
 * login through the welcome screen, errors and toasts, cancel and logout, SMS login with a phone
 * choice, the image captcha after wrong passwords, token auto-login, one-click login and the
 * activation-code gate. Each test gets a new Harness with an account that has an ID number and no
 * phone. Successful flows are checked by comparing h.last() with "login:" plus the current token.
 */
package com.telvora.sdkview.module;

import android.view.View;

import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdkview.R;
import com.telvora.sdkview.module.third.OneClickAuthSdk;
import com.telvora.sdkview.module.view.activity.SwitchAccountActivity;
import com.telvora.sdk.config.KingSoftConfig;
import com.telvora.sdk.utils.SdkPreference;
import com.telvora.sdkview.module.view.dialog.AccountLoginDialog;
import com.telvora.sdkview.module.view.dialog.ActivationCodeDialog;
import com.telvora.sdkview.module.view.dialog.CaptchaLoginDialog;
import com.telvora.sdkview.module.view.dialog.ChoosePhoneDialog;
import com.telvora.sdkview.module.view.dialog.LoginFailTipsDialog;
import com.telvora.sdkview.module.view.dialog.SmsCaptchaLoginDialog;
import com.telvora.sdkview.module.view.dialog.SmsLoginDialog;
import standin.Passport;
import com.telvora.testing.Harness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Harness h;

    @Before
    public void setUp() throws Exception {
        h = new Harness();
        h.server.passport.addAccount("player01", "secret1", null).idNumber = "110101199001011234";
    }

    @After
    public void tearDown() {
        h.stop();
    }

    private AccountLoginDialog passwordLogin(String account, String password) {
        return Harness.submitPassword(account, password);
    }

    @Test
    public void accountLoginReachesTheGameThroughTheWelcomeScreen() {
        KSGameSdk.getInstance().login(h.activity);
        // A correct password sets the uid and closes the dialog. The host line is checked only
        // after the welcome screen's switch-account view is clicked.
        AccountLoginDialog dialog = passwordLogin("player01", "secret1");
        Harness.await(() -> KingSoftAccountData.getInstance().getUid() != null);
        assertTrue(!dialog.isShowing());
        SwitchAccountActivity welcome = h.next(SwitchAccountActivity.class).get();
        welcome.findViewById(R.id.ks_switch_account_view).performClick();
        Harness.await(() -> h.last() != null);
        assertEquals("login:" + KingSoftAccountData.getInstance().getToken(), h.last());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyFieldsTheirToast() {
        KSGameSdk.getInstance().login(h.activity);
        AccountLoginDialog dialog = passwordLogin("player01", "wrong");
        // Waits for the wrong-password toast, and the dialog must stay open.
        Harness.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        // A blank password is refused locally with the toast of the string resource read by
        // numeric id, and no uid is set.
        Harness.type(dialog, R.id.et_password, " ");
        Harness.click(dialog, R.id.bt_login);
        assertEquals(h.activity.getString(2131361903), ShadowToast.getTextOfLatestToast());
        assertNull(KingSoftAccountData.getInstance().getUid());
    }

    @Test
    public void closingTheLoginCancelsAndLogoutEndsTheSession() {
        KSGameSdk.getInstance().login(h.activity);
        Harness.click(Harness.top(AccountLoginDialog.class), R.id.img_close);
        // Closing the login dialog gives the host a cancel.
        assertEquals("cancel", h.last());

        KSGameSdk.getInstance().login(h.activity);
        // Ticks auto-login before the password login. The block after logout then shows the full
        // form.
        Harness.click(Harness.top(AccountLoginDialog.class), R.id.cb_auto_login);
        passwordLogin("player01", "secret1");
        Harness.await(() -> KingSoftAccountData.getInstance().getUid() != null);
        KSGameSdk.getInstance().logout(h.activity);
        // Logout clears the uid and tells the host.
        assertNull(KingSoftAccountData.getInstance().getUid());
        assertEquals("logout", h.last());

        // with auto-login on and no saved token, the next login shows its form
        KSGameSdk.getInstance().login(h.activity);
        AccountLoginDialog again = Harness.top(AccountLoginDialog.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.relativeLayout_all).getVisibility());
        passwordLogin("player01", "secret1");
        Harness.await(() -> KingSoftAccountData.getInstance().getUid() != null);
    }

    /**
     * Waits for the uid, clicks through the welcome screen, and then waits for a host line.
     */
    private void welcomeSendsTheLogin() {
        Harness.await(() -> KingSoftAccountData.getInstance().getUid() != null);
        Harness.welcome();
        Harness.await(() -> h.last() != null);
    }

    @Test
    public void smsLoginAsksWhichPhoneWhenTheAccountHasTwo() {
        // The account's login phone and bound phone differ, so the SMS step asks which phone to
        // use. Choosing the bound phone sends the code only to that phone.
        Passport.Account account = h.server.passport.addAccount("13800000001", "pw123456", "13800000001");
        account.bindPhone = "13900000002";
        account.idNumber = "110101199001011234";
        KSGameSdk.getInstance().login(h.activity);
        Harness.click(Harness.top(AccountLoginDialog.class), R.id.tv_smsLogin);
        SmsLoginDialog sms = Harness.top(SmsLoginDialog.class);
        Harness.click(sms, R.id.cb_agreement);
        Harness.type(sms, R.id.et_account, "13800000001");
        Harness.click(sms, R.id.bt_next);
        Harness.click(Harness.top(ChoosePhoneDialog.class), R.id.ly_bind_phone);
        SmsCaptchaLoginDialog code = Harness.top(SmsCaptchaLoginDialog.class);
        assertEquals(null, h.server.passport.sms.get("13800000001"));
        String sent = h.server.passport.sms.get("13900000002");
        // Types a code that is sure to differ from the one sent: "999999" unless that was the code
        // sent, in which case "888888".
        Harness.type(code, R.id.et_verification_code, "999999".equals(sent) ? "888888" : "999999");
        Harness.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("验证码错误"));
        // The correct code logs in, and the passport id is the account name rather than the phone
        // chosen.
        Harness.type(code, R.id.et_verification_code, sent);
        welcomeSendsTheLogin();
        assertEquals("login:" + KingSoftAccountData.getInstance().getToken(), h.last());
        assertEquals("13800000001", KingSoftAccountData.getInstance().getPassportId());
    }

    @Test
    public void thirdWrongPasswordAsksForTheImageCaptcha() {
        KSGameSdk.getInstance().login(h.activity);
        // Three wrong passwords in a row end on the image-captcha dialog.
        for (int i = 0; i < 3; i++) {
            passwordLogin("player01", "wrong");
            Harness.await(() -> ShadowToast.getTextOfLatestToast() != null);
            ShadowToast.reset();
        }
        // back to the password screen: a login there without the captcha is asked for a new one
        Harness.click(Harness.top(CaptchaLoginDialog.class), R.id.img_back);
        passwordLogin("player01", "secret1");
        CaptchaLoginDialog captcha = Harness.top(CaptchaLoginDialog.class);
        Harness.click(captcha, R.id.cb_agreement);
        Harness.type(captcha, R.id.et_password, "secret1");
        // The captcha the server recorded for the account is typed together with the password and
        // the ticked agreement.
        Harness.type(captcha, R.id.et_captcha, h.server.passport.captchas.get("player01"));
        Harness.click(captcha, R.id.bt_login);
        welcomeSendsTheLogin();
        assertEquals("login:" + KingSoftAccountData.getInstance().getToken(), h.last());
    }

    @Test
    public void autoLoginLogsTheSavedAccountInByToken() {
        KSGameSdk.getInstance().login(h.activity);
        AccountLoginDialog dialog = Harness.top(AccountLoginDialog.class);
        Harness.click(dialog, R.id.cb_auto_login);
        passwordLogin("player01", "secret1");
        welcomeSendsTheLogin();
        String first = KingSoftAccountData.getInstance().getToken();
        // Clearing the in-memory account makes the next login depend on what auto-login saved.
        // That login gives a token different from the first one.
        KingSoftAccountData.setInstance(null);

        KSGameSdk.getInstance().login(h.activity);
        welcomeSendsTheLogin();
        assertTrue(SdkPreference.getAutoLogin());
        assertTrue(!first.equals(KingSoftAccountData.getInstance().getToken()));
        assertEquals("login:" + KingSoftAccountData.getInstance().getToken(), h.last());
    }

    @Test
    public void oneClickLoginUsesTheCarrierNumber() {
        // Adds one-click to the login types. After a successful init, login alone yields a
        // passport id of 139 followed by 8 digits.
        KingSoftConfig.getInstance().loginType = "accountPassword,oneClick";
        KSGameSdk.getInstance().initOneClickLoginSdk(h.activity, "oc-app", "oc-key");
        assertTrue(KSGameSdk.getInstance().oneClickInitSuccess);
        KSGameSdk.getInstance().login(h.activity);
        Harness.await(() -> KingSoftAccountData.getInstance().getUid() != null);
        assertTrue(KingSoftAccountData.getInstance().getPassportId().matches("139\\d{8}"));
        // An empty app id and key make init fail. A one-click login started from an SMS dialog
        // then leaves that dialog's form visible.
        KSGameSdk.getInstance().initOneClickLoginSdk(h.activity, "", "");
        assertTrue(!KSGameSdk.getInstance().oneClickInitSuccess);
        SmsLoginDialog sms = new SmsLoginDialog(h.activity, null);
        sms.show();
        OneClickAuthSdk.getInstance(h.activity).login(sms);
        assertEquals(View.VISIBLE, sms.findViewById(R.id.relativeLayout_all).getVisibility());
    }

    @Test
    public void activationCodeGatesTheLoginAndAMinorIsRefused() {
        // With activation on and the account not activated, the welcome screen leads to the code
        // dialog. No event reaches the host until the code is confirmed.
        KingSoftConfig.getInstance().activationEnabled = true;
        h.server.passport.accounts.get("player01").activated = false;
        KSGameSdk.getInstance().login(h.activity);
        passwordLogin("player01", "secret1");
        Harness.await(() -> KingSoftAccountData.getInstance().getUid() != null);
        Harness.welcome();
        ActivationCodeDialog gate = Harness.top(ActivationCodeDialog.class);
        assertTrue(h.events.isEmpty());
        Harness.type(gate, R.id.et_activationCode, "ACT-7");
        Harness.click(gate, R.id.bt_confirm);
        Harness.await(() -> h.last() != null);
        assertEquals("login:" + KingSoftAccountData.getInstance().getToken(), h.last());

        // The second account has leftSeconds set to 3600 and is not activated. After its code is
        // confirmed, the tips dialog button ends the login as fail 4001.
        Passport.Account minor = h.server.passport.addAccount("young01", "secret2", null);
        minor.idNumber = "110101201501011234";
        minor.leftSeconds = 3600;
        minor.activated = false;
        h.events.clear();
        KingSoftAccountData.setInstance(null);
        KSGameSdk.getInstance().login(h.activity);
        passwordLogin("young01", "secret2");
        Harness.await(() -> KingSoftAccountData.getInstance().getUid() != null);
        Harness.welcome();
        gate = Harness.top(ActivationCodeDialog.class);
        Harness.type(gate, R.id.et_activationCode, "ACT-8");
        Harness.click(gate, R.id.bt_confirm);
        Harness.click(Harness.top(LoginFailTipsDialog.class), 2131099696);
        assertEquals("fail:4001:未成年人暂不能激活游戏", h.last());
    }
}
