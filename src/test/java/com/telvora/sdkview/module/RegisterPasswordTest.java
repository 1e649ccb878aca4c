/*
 * Robolectric tests cover registering by phone or by account name, resetting a forgotten password
 * by SMS code, the weak-password update after login, and the web password-change page. Each test
 * starts from a harness whose server knows only player01, with phone 13800000001 and an id number,
 * and where nobody is logged in. Screens are driven by typing into and clicking the dialog on top,
 * and the code a screen "sent" is read back from the server's sms map by phone number. Flows that
 * log a player in end by checking that the "login:" event carries the current token.
 */
package com.telvora.sdkview.module;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.telvora.sdk.callback.ChangePasswordListener;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdkview.R;
import com.telvora.sdkview.module.view.activity.XgChangePasswordWebActivity;
import com.telvora.sdkview.module.view.dialog.AccountLoginDialog;
import com.telvora.sdkview.module.view.dialog.ChangePasswordTipDialog;
import com.telvora.sdkview.module.view.dialog.CommonRegisterBindPhoneDialog;
import com.telvora.sdkview.module.view.dialog.CommonRegisterDialog;
import com.telvora.sdkview.module.view.dialog.ForceChangePasswordDialog;
import com.telvora.sdkview.module.view.dialog.ForgetPasswordDialog;
import com.telvora.sdkview.module.view.dialog.NeedUpdatePwdDialog;
import com.telvora.sdkview.module.view.dialog.PhoneRegisterDialog;
import com.telvora.sdkview.module.view.dialog.PhoneRegisterInputPwdDialog;
import com.telvora.sdkview.module.view.dialog.RegisterAccountAuthDialog;
import com.telvora.sdkview.module.view.dialog.RegisterDialog;
import com.telvora.sdkview.module.view.dialog.ResetPasswordDialog;
import com.telvora.sdkview.module.view.dialog.UpdatePwdDialog;
import com.telvora.testing.Harness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.Passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterPasswordTest {
    /**
     * The seeded account and the real-name form both use this number, which the real-name check
     * accepts.
     */
    private static final String ADULT_ID = "110101199003071233";
    private Harness h;

    @Before
    public void setUp() throws Exception {
        h = new Harness();
        // Giving the account a phone is what makes phone registration with 13800000001 answer that
        // the account exists, and gives the reset and update flows a number to send their code to.
        Passport.Account account = h.server.passport.addAccount("player01", "secret1", "13800000001");
        account.idNumber = ADULT_ID;
    }

    @After
    public void tearDown() {
        h.stop();
    }

    /**
     * Ticks the agreement box before returning, so callers can pick a registration kind straight
     * away.
     */
    private RegisterDialog openRegister() {
        KSGameSdk.getInstance().login(h.activity);
        Harness.click(Harness.top(AccountLoginDialog.class), R.id.tv_register);
        RegisterDialog register = Harness.top(RegisterDialog.class);
        Harness.click(register, R.id.cb_agreement);
        return register;
    }

    /**
     * Server replies arrive asynchronously, so this waits for the latest toast to match the text
     * exactly rather than reading it once.
     */
    private void toast(String text) {
        Harness.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A newly registered account must pass the real-name dialog, after which the uid appears and
     * the welcome step releases the login event with the current token.
     */
    private void realNameAndWelcome() {
        RegisterAccountAuthDialog auth = Harness.top(RegisterAccountAuthDialog.class);
        Harness.type(auth, R.id.et_name, "张三");
        Harness.type(auth, R.id.et_IdNumber, ADULT_ID);
        Harness.click(auth, R.id.bt_confirm);
        Harness.await(() -> KingSoftAccountData.getInstance().getUid() != null);
        Harness.welcome();
        Harness.await(() -> h.last() != null);
        assertEquals("login:" + KingSoftAccountData.getInstance().getToken(), h.last());
    }

    @Test
    public void phoneRegistrationLogsTheNewAccountIn() {
        Harness.click(openRegister(), R.id.ly_phone_register);
        PhoneRegisterDialog phone = Harness.top(PhoneRegisterDialog.class);
        // a screen closed while its request runs hears nothing more of it
        Harness.type(phone, R.id.et_phone, "13700000008");
        phone.findViewById(R.id.bt_send).performClick();
        phone.dismiss();
        // settle lets any pending work run before the check that no code was recorded for the
        // dismissed screen's number.
        Harness.settle();
        assertTrue(!h.server.passport.sms.containsKey("13700000008"));
        phone.show();
        // This is the seeded account's phone, so sending a code to it is refused with the
        // account-exists toast.
        Harness.type(phone, R.id.et_phone, "13800000001");
        Harness.click(phone, R.id.bt_send);
        toast("账号已存在");
        Harness.type(phone, R.id.et_phone, "13700000007");
        Harness.click(phone, R.id.bt_send);
        Harness.await(() -> h.server.passport.sms.containsKey("13700000007"));
        // "-1" cannot match a code the server sent, so the next step is refused with the
        // wrong-code toast.
        Harness.type(phone, R.id.et_captcha, "-1");
        Harness.click(phone, R.id.bt_next);
        toast("验证码错误");
        Harness.type(phone, R.id.et_captcha, h.server.passport.sms.get("13700000007"));
        Harness.click(phone, R.id.bt_next);
        PhoneRegisterInputPwdDialog password = Harness.top(PhoneRegisterInputPwdDialog.class);
        Harness.type(password, R.id.et_password, "newpass1");
        Harness.click(password, R.id.bt_next);
        realNameAndWelcome();
        // An account registered by phone uses the phone number as its passport id.
        assertEquals("13700000007", KingSoftAccountData.getInstance().getPassportId());
    }

    @Test
    public void accountRegistrationBindsAPhoneAndRefusesATakenName() {
        Harness.click(openRegister(), R.id.ly_common_register);
        CommonRegisterDialog account = Harness.top(CommonRegisterDialog.class);
        // "player01" is already taken, so the first attempt stops at the account-exists toast and
        // the name is changed below.
        Harness.type(account, R.id.et_account, "player01");
        Harness.type(account, R.id.et_password, "newpass1");
        Harness.click(account, R.id.bt_next);
        toast("账号已存在");
        Harness.type(account, R.id.et_account, "player02");
        Harness.click(account, R.id.bt_next);
        CommonRegisterBindPhoneDialog bind = Harness.top(CommonRegisterBindPhoneDialog.class);
        Harness.type(bind, R.id.et_phone, "13700000008");
        // On the binding screen the resend button is what sends the first code.
        Harness.click(bind, R.id.bt_resend);
        Harness.await(() -> h.server.passport.sms.containsKey("13700000008"));
        Harness.type(bind, R.id.et_captcha, h.server.passport.sms.get("13700000008"));
        Harness.click(bind, R.id.bt_next);
        realNameAndWelcome();
        assertEquals("player02", KingSoftAccountData.getInstance().getPassportId());
        // The server stores the bound phone on the new account.
        assertEquals("13700000008", h.server.passport.accounts.get("player02").phone);
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() {
        new ForgetPasswordDialog(h.activity, null).show();
        ForgetPasswordDialog forget = Harness.top(ForgetPasswordDialog.class);
        ((CheckBox) forget.findViewById(R.id.cb_agreement)).setChecked(true);
        Harness.type(forget, R.id.et_account, "player01");
        // The reset screen opens with a code already sent to the seeded account's phone, which is
        // read back below.
        Harness.click(forget, R.id.bt_next);
        ResetPasswordDialog reset = Harness.top(ResetPasswordDialog.class);
        Harness.type(reset, R.id.et_captcha, "-1");
        Harness.type(reset, R.id.et_password, "brandnew9");
        Harness.click(reset, R.id.bt_confirm);
        // A wrong code leaves the password unchanged; only the second confirm, with the real code,
        // resets it.
        toast("验证码错误");
        Harness.type(reset, R.id.et_captcha, h.server.passport.sms.get("13800000001"));
        Harness.click(reset, R.id.bt_confirm);
        Harness.await(() -> KingSoftAccountData.getInstance().getUid() != null);
        // The reset also logs the player in, so the uid appears before the welcome step.
        assertEquals("brandnew9", h.server.passport.accounts.get("player01").password);
        Harness.welcome();
        Harness.await(() -> h.last() != null);
        assertEquals("login:" + KingSoftAccountData.getInstance().getToken(), h.last());
    }

    @Test
    public void weakPasswordIsUpdatedAfterLogin() {
        // needUpPsw makes the server ask for a password change right after the password is
        // accepted, which opens NeedUpdatePwdDialog instead of the welcome step.
        h.server.passport.accounts.get("player01").needUpPsw = true;
        KSGameSdk.getInstance().login(h.activity);
        Harness.submitPassword("player01", "secret1");
        NeedUpdatePwdDialog need = Harness.top(NeedUpdatePwdDialog.class);
        Harness.click(need, R.id.bt_changePwd);
        UpdatePwdDialog update = Harness.top(UpdatePwdDialog.class);
        // The update screen needs the code sent to the account's phone together with the new
        // password.
        Harness.type(update, R.id.ks_input_captcha_edit, h.server.passport.sms.get("13800000001"));
        Harness.type(update, R.id.ks_input_password_edit, "stronger8");
        Harness.click(update, R.id.bt_reset_confirm);
        Harness.await(() -> "stronger8".equals(h.server.passport.accounts.get("player01").password));
        Harness.welcome();
        Harness.await(() -> h.last() != null);
        assertEquals("login:" + KingSoftAccountData.getInstance().getToken(), h.last());
        // A successful update clears the server's flag as well as storing the new password.
        assertTrue(!h.server.passport.accounts.get("player01").needUpPsw);
    }

    /** A page's request as the WebView hands it to its client. */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return mainFrame; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    @Test
    public void webPasswordChangeAnswersItsListener() {
        List<String> results = new ArrayList<>();
        // The listener records each callback in order, so the combined string below shows how
        // often each one fired.
        ChangePasswordListener listener = new ChangePasswordListener() {
            @Override public void onSuccess() { results.add("success"); }
            @Override public void onFailed() { results.add("failed"); }
            @Override public void onCancel() { results.add("cancel"); }
        };
        ChangePasswordTipDialog.showDialog(h.activity, "请修改密码", listener);
        Harness.click(Harness.top(ChangePasswordTipDialog.class), R.id.btn_dialog_okBtn);
        XgChangePasswordWebActivity web = h.next(XgChangePasswordWebActivity.class).get();
        WebView page = web.findViewById(R.id.xg_web_view);
        // The OK button opens the web activity on the server's password page.
        assertEquals(h.server.url() + "/web/password", shadowOf(page).getLastLoadedUrl());
        // A failed load of a sub-resource, not the main frame, must leave the page visible and not
        // end the flow.
        shadowOf(page).getWebViewClient().onReceivedError(page, request(h.server.url() + "/web/app.js", false), null);
        assertEquals(View.VISIBLE, page.getVisibility());
        // Reaching the sign-in page counts as a finished change: the listener hears success and
        // the activity finishes.
        shadowOf(page).getWebViewClient().onPageFinished(page, h.server.url() + "/web/sign-in");
        Harness.await(() -> results.contains("success"));
        assertTrue(web.isFinishing());

        // The static show opens the same page with the listener passed in directly, without the
        // tip dialog.
        XgChangePasswordWebActivity.show(h.server.url() + "/web/password", listener);
        page = h.next(XgChangePasswordWebActivity.class).get().findViewById(R.id.xg_web_view);
        // This time the sign-in page is reached through shouldOverrideUrlLoading for a main-frame
        // request, which returns true and reports a second success.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request(h.server.url() + "/web/sign-in", true)));
        assertEquals("[success, success]", results.toString());

        ForceChangePasswordDialog.showDialog(h.activity, "密码已过期");
        Harness.click(Harness.top(ForceChangePasswordDialog.class), R.id.img_close);
        // Closing the forced-change dialog sends a "cancel" event to the game log, not to the
        // listener.
        assertEquals("cancel", h.last());
    }
}
