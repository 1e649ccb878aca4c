/*
 * Runs an account-and-password login dialog. initData creates the presenter and request bean and
 * reports the start of the login. initView decides from KingSoftConfig flags which widgets show.
 * The text-change handlers keep the login button enabled only while both fields hold text.
 * onLoginButtonClick checks the agreement box and the input, copies the credentials into
 * SaveAccount and the bean, and passes them to PassportLoginPresenter with this dialog as the
 * view. The IPassportLoginView callbacks then either navigate onward or choose a captcha, SMS,
 * bind-phone or plain-error path from the failure code.
 */
package com.telvora.sdkview.module.view.dialog;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.config.KingSoftConfig;
import com.telvora.sdk.module.bean.PassportLoginBean;
import com.telvora.sdk.module.bean.SaveAccount;
import com.telvora.sdk.module.bean.SwitchOtherAccount;
import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.report.KSReportLoginType;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdk.report.WhaleSDKEvent;
import com.telvora.sdk.report.WhaleSDKReporter;
import com.telvora.sdk.utils.AndroidUtil;
import com.telvora.sdk.utils.HtmlUtils;
import com.telvora.sdk.utils.SdkPreference;
import com.telvora.sdk.utils.StringUtil;
import com.telvora.sdk.utils.ToastUtil;
import com.telvora.sdkview.module.base.BaseDialog;
import com.telvora.sdkview.module.presenter.PassportLoginPresenter;
import com.telvora.sdkview.module.view.IGuestLoginView;
import com.telvora.sdkview.module.view.IPassportLoginView;
import com.telvora.sdkview.module.view.activity.SwitchAccountActivity;
import com.telvora.sdkview.module.view.activity.XgChangePasswordWebActivity;

import java.net.URLEncoder;

/**
 * Implements both the passport and the guest view interfaces. The guest callbacks switch the
 * reported login type to GUEST, overriding the ACCOUNT type set in initView.
 */
public class AccountLoginDialog extends BaseDialog implements IGuestLoginView, IPassportLoginView {
    TextView tv_title;
    ImageView img_back;
    ImageView img_close;
    ImageView img_actionbar_logo;
    EditText et_account;
    EditText et_password;
    Button bt_login;
    ImageView img_clear;
    ImageView img_switch_hidden;
    TextView ks_passport_forget_pwd;
    TextView tv_agreement;
    TextView tv_register;
    CheckBox cb_agreement;
    CheckBox cb_auto_login;
    RelativeLayout rl_user_agreement;
    TextView tv_smsLogin;
    RelativeLayout relativeLayout_all;
    RelativeLayout rl_auto_login;
    TextView tv_retrieve_account;

    /**
     * Created in initData and disposed in onStop.
     */
    private PassportLoginPresenter passportLoginPresenter;
    /**
     * One bean is reused for every attempt; each click of the login button overwrites its account
     * and pwd.
     */
    PassportLoginBean passportLoginBean;
    /**
     * True while the password field uses PasswordTransformationMethod, so the first
     * switchPasswordHidden call reveals the text.
     */
    private boolean isHidden = true;


    public AccountLoginDialog(Activity activity, Bundle bundle) {
        super(activity, bundle);
    }

    @Override
    protected void setLayout() {
        // The layout must be set before binding, because the binding looks each view up in the
        // window's decor view.
        setContentView(2131230752);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        passportLoginPresenter = new PassportLoginPresenter();
        passportLoginBean = new PassportLoginBean();
        // The open-page event is reported only when password login is the priority entry, while
        // the login-begin event is reported on every open.
        if (KingSoftConfig.getInstance().isAccountPwdLoginPriority()) {
            KSReporter.getInstance().ksOpenLoginPage();
        }
        KSReporter.getInstance().ksAccountLoginBegin();
    }

    @Override
    protected void initView() {
        KSReporter.getInstance().setLoginType(KSReportLoginType.ACCOUNT);
        WhaleSDKReporter.getInstance().trackEvent(WhaleSDKEvent.XGLoginJinshan.eventId, WhaleSDKEvent.XGLoginJinshan.eventDesc);

        img_back.setVisibility(View.VISIBLE);
        // Both fields share one filter instance, so the account and the password get the same
        // input rules.
        et_account.setFilters(new InputFilter[]{filter});
        et_password.setFilters(new InputFilter[]{filter});


        // Hiding the agreement row also pre-checks the box, because onLoginButtonClick refuses to
        // go on while cb_agreement is unchecked.
        if (KingSoftConfig.getInstance().hideJinshanTitle) {
            img_actionbar_logo.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(mActivity.getString(2131361863));
            rl_user_agreement.setVisibility(View.GONE);
            cb_agreement.setChecked(true);
        } else {
            img_actionbar_logo.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
        }

        // Works independently of hideJinshanTitle; either flag alone hides the row and checks the
        // box.
        if (KingSoftConfig.getInstance().hideAgreement) {
            rl_user_agreement.setVisibility(View.GONE);
            cb_agreement.setChecked(true);
        }
        if (KingSoftConfig.getInstance().registerEnabled) {
            tv_register.setVisibility(View.VISIBLE);
        }
        if (KingSoftConfig.getInstance().isAccountPwdLoginPriority()) {
            rl_auto_login.setVisibility(View.VISIBLE);
            // The checkbox mirrors the stored auto-login setting and writes it back on every
            // toggle.
            cb_auto_login.setChecked(KingSoftAccountData.getInstance().isAutoLogin());
            cb_auto_login.setOnCheckedChangeListener((compoundButton, b) -> KingSoftAccountData.getInstance().setAutoLogin(b));
            if (mBundle.getString("account") == null) {
                //账号密码登录优先且未传入账号时隐藏返回键
                img_back.setVisibility(View.GONE);
            }
        }
        // Context.getColor exists only from API 23, so older devices use Resources.getColor; the
        // same color fills both slots of the template.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tv_agreement.setText(Html.fromHtml(String.format(HtmlUtils.jinshanTerm, mActivity.getColor(2130903136), mActivity.getColor(2130903136))));
        } else {
            tv_agreement.setText(Html.fromHtml(String.format(HtmlUtils.jinshanTerm, mActivity.getResources().getColor(2130903136), mActivity.getResources().getColor(2130903136))));
        }
        // Without LinkMovementMethod the links in the HTML text would not respond to taps.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());

        cb_agreement.setOnCheckedChangeListener((compoundButton, b) -> {
            // Only checking is tracked; unchecking sends no event.
            if (b) {
                WhaleSDKReporter.getInstance().trackEvent(WhaleSDKEvent.XGPrivacyJinshanChecked.eventId, WhaleSDKEvent.XGPrivacyJinshanChecked.eventDesc);
            }
        });
        // The entry shows only when the flag is set and the URL is non-empty; retrieveAccount
        // checks the URL again.
        if (KingSoftConfig.getInstance().showRetrieveAccount && !TextUtils.isEmpty(KingSoftConfig.getInstance().retrieveAccountUrl)) {
            tv_retrieve_account.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The content is made visible when auto-login is off or a switch to another account is
        // pending. Otherwise it keeps its layout visibility until a failure callback shows it.
        if (!SdkPreference.getAutoLogin() || SwitchOtherAccount.isIsSwitchOtherAccount()) {
            relativeLayout_all.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes only this dialog and reports a cancel; onClose closes every window instead.
     */
    public void onBack() {
        KSReporter.getInstance().ksAccountLoginCancel();
        DialogManager.dismissDialog(this);
    }

    public void onClose() {
        // With no uid yet, callback code 20 is set before sendCallback. With a uid, whatever
        // ActionCallback already holds is sent.
        if (KingSoftAccountData.getInstance().getUid() == null) {
            ActionCallback.setCallback(20);
        }
        DialogManager.closeAllWindows();
        KSReporter.getInstance().ksAccountLoginCancel();
        ActionCallback.sendCallback();
    }

    /**
     * Any edit restores the normal background on both fields, clearing the error look set by
     * loginByPasswordFailure. The button is enabled only when the password is also non-empty. For
     * example, account "a" with an empty password shows the clear icon but leaves the button
     * disabled.
     */
    public void onAccountChanged(CharSequence s, int start, int before, int count) {
        et_account.setBackground(mActivity.getDrawable(2131034162));
        et_password.setBackground(mActivity.getDrawable(2131034162));
        if (s.length() > 0) {
            img_clear.setVisibility(View.VISIBLE);
            if (et_password.getText().toString().length() > 0) {
                bt_login.setEnabled(true);
            }
        } else {
            bt_login.setEnabled(false);
            img_clear.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors onAccountChanged: here the visibility toggle follows the password, and the account
     * must be non-empty.
     */
    public void onPasswordChanged(CharSequence s, int start, int before, int count) {
        et_account.setBackground(mActivity.getDrawable(2131034162));
        et_password.setBackground(mActivity.getDrawable(2131034162));
        if (s.length() > 0) {
            img_switch_hidden.setVisibility(View.VISIBLE);
            if (et_account.getText().toString().length() > 0) {
                bt_login.setEnabled(true);
            }
        } else {
            bt_login.setEnabled(false);
            img_switch_hidden.setVisibility(View.GONE);
        }
    }

    public void onLoginButtonClick() {
        // The agreement check comes before ksVerifyAccountPwsBegin, so a refusal here reports
        // neither a begin nor a fail event.
        if (!cb_agreement.isChecked()) {
            ToastUtil.showToast(mActivity, mActivity.getString(2131361845));
            return;
        }
        KSReporter.getInstance().ksVerifyAccountPwsBegin();
        // Both values are trimmed, so "  bob " is sent as "bob" and spaces around the password are
        // dropped too.
        String account = et_account.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        // Blank input after trimming is reported as failure 9999 and stops before any request.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            ToastUtil.showToast(mActivity, 2131361903, 1);
            KSReporter.getInstance().ksVerifyAccountPwsFail(9999, mActivity.getString(2131361903));
            return;
        }

        if (!StringUtil.isAccountRegular(mActivity, account)) {
            KSReporter.getInstance().ksVerifyAccountPwsFail(9999, mActivity.getString(2131361860));
            return;
        }
        // SaveAccount keeps the credentials outside the dialog; a 251 failure later clears the
        // saved password.
        SaveAccount.setName(account);
        SaveAccount.setPwd(password);
        passportLoginBean.setAccount(account);
        passportLoginBean.setPwd(password);
        WhaleSDKReporter.getInstance().trackEvent(WhaleSDKEvent.XGLoginJinshanSubmit.eventId, WhaleSDKEvent.XGLoginJinshanSubmit.eventDesc);
        passportLoginPresenter.loginByPassword(passportLoginBean, this);
    }

    public void onClickClearBtn() {
        // Setting empty text fires onAccountChanged, which disables the login button and hides the
        // clear icon.
        et_account.setText("");
    }

    public void switchPasswordHidden() {
        if (isHidden) {
            //设置EditText文本为可见的
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            img_switch_hidden.setImageResource(2131296279);
            isHidden = false;
        } else {
            //设置EditText文本为隐藏的
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            img_switch_hidden.setImageResource(2131296266);
            isHidden = true;
        }
        // Puts the caret back at the end of the text after the transformation method is swapped.
        et_password.setSelection(et_password.getText().toString().length());
    }

    public void onForgotPwdButtonClick() {
        XgChangePasswordWebActivity.show(XgChangePasswordWebActivity.getForgetPasswordUrl());
    }

    public void onRegisterButtonClick() {
        WhaleSDKReporter.getInstance().trackEvent("xg.register.jinshan.click", "\u70b9\u51fb\u6ce8\u518c\u5165\u53e3");
        new RegisterDialog(mActivity, null).show();
    }

    public void onSmsLoginButtonClick() {

        WhaleSDKReporter.getInstance().trackEvent("xg.login.click.mobilelogin", "\u70b9\u51fb\u9a8c\u8bc1\u7801\u767b\u5f55");
        new SmsLoginDialog(mActivity, null).show();
    }

    public void retrieveAccount() {
        // Returns silently on an empty URL. The monitor event is sent only after the page has been
        // opened.
        if (TextUtils.isEmpty(KingSoftConfig.getInstance().retrieveAccountUrl)) {
            return;
        }
        XgChangePasswordWebActivity.show(KingSoftConfig.getInstance().retrieveAccountUrl);
        KSReporter.getInstance().trackXGMonitorEvent("ksRetrieveAccount");
    }

    @Override
    public void loginByPasswordSuccess(String account, String password, String authorization) {
        // A required password change shows the update dialog instead of the account switcher. The
        // login windows close first, so the new screen stays open.
        DialogManager.closeAllWindows();
        if (KingSoftAccountData.getInstance().isNeedUpPsw()) {
            new NeedUpdatePwdDialog(mActivity, null).show();
        } else {
            AndroidUtil.intent(mActivity, SwitchAccountActivity.class, "account", account);
        }
        // Both success events are reported after navigation, whichever screen was chosen.
        KSReporter.getInstance().ksVerifyAccountPwsSuccess();
        KSReporter.getInstance().ksAccountLoginSuccess();

        WhaleSDKReporter.getInstance().trackEvent(WhaleSDKEvent.XGLoginJinshanSuccess.eventId, WhaleSDKEvent.XGLoginJinshanSuccess.eventDesc);
    }

    @Override
    public void loginByPasswordFailure(KingSoftAccountData kingSoftAccountData) {
        // Shown first in case onStart left the content hidden during auto-login.
        relativeLayout_all.setVisibility(View.VISIBLE);
        int errorCode = kingSoftAccountData.getCode();
        String errorMsg = kingSoftAccountData.getMsg();
        // Code 251 drops the saved password and opens CaptchaLoginDialog with the captcha image
        // data and type 1, then shows the server message.
        if (errorCode == 251) {
            SaveAccount.setPwd("");
            Bundle bundle = new Bundle();
            bundle.putString("captchaBase64", kingSoftAccountData.getCaptchaBase64());
            bundle.putInt("type", 1);
            new CaptchaLoginDialog(mActivity, bundle).show();
            ToastUtil.showToast(mActivity, errorMsg, 1);
        } else if (errorCode == 257) {  //弹出短信验证
            KSReporter.getInstance().trackXGMonitorEvent("ksRiskSmsVerify", "0", "", "logintype", "/v6/login");
            showSmsVerificationDialog(kingSoftAccountData);
        } else if (errorCode == 260) {  //提示绑定手机
            showBindPhoneDialog(kingSoftAccountData);
        } else {
            // Any other code marks both fields with the error background until the next edit. Code
            // 702 is tracked as its own event, and every other code as a generic failure.
            et_account.setBackground(mActivity.getDrawable(2131034160));
            et_password.setBackground(mActivity.getDrawable(2131034160));
            ToastUtil.showToast(mActivity, errorMsg, 1);
            if (errorCode == 702) {
                WhaleSDKReporter.getInstance().trackEvent(WhaleSDKEvent.XGLoginJinshanFailAccPwdErr.eventId, WhaleSDKEvent.XGLoginJinshanFailAccPwdErr.eventDesc);
            } else {
                WhaleSDKReporter.getInstance().trackEvent(WhaleSDKEvent.XGLoginJinshanFail.eventId, WhaleSDKEvent.XGLoginJinshanFail.eventDesc);
            }
        }
        // The failure is reported for every code, including the branches that open another dialog.
        KSReporter.getInstance().ksVerifyAccountPwsFail(errorCode, errorMsg);

    }

    /**
     * signInUrl is URL-encoded as UTF-8 and appended as the redirect-url parameter; for example,
     * "a b?x=1" becomes "a+b%3Fx%3D1". Any throwable while building or showing the dialog is
     * printed, and no dialog appears.
     */
    private void showBindPhoneDialog(KingSoftAccountData kingSoftAccountData) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("redirectBindPhoneUrl", kingSoftAccountData.getRedirectBindPhoneUrl() + "&redirect-url=" + URLEncoder.encode(KingSoftConfig.getInstance().signInUrl, "utf-8"));
            bundle.putString("content", kingSoftAccountData.getMsg());
            bundle.putInt("errorCode", kingSoftAccountData.getCode());
            new PromptBindPhoneDialog(mActivity, bundle).show();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * When the server returns no passportId, the trimmed typed account is used instead. Resending
     * is turned off for the SMS dialog.
     */
    private void showSmsVerificationDialog(KingSoftAccountData kingSoftAccountData) {
        Bundle bundle = new Bundle();
        bundle.putString("fuzzyMobile", kingSoftAccountData.getFuzzyMobile());
        if (TextUtils.isEmpty(kingSoftAccountData.getPassportId())) {
            bundle.putString("passportId", et_account.getText().toString().trim());
        } else {
            bundle.putString("passportId", kingSoftAccountData.getPassportId());
        }
        bundle.putBoolean("enableResend", false);
        new SmsCaptchaLoginDialog(mActivity, bundle).show();
    }

    /**
     * The session id from getExpId serves as the account name, both for the quick-login preference
     * and for SwitchAccountActivity. Unlike the password path, the activity starts before the
     * windows are closed.
     */
    @Override
    public void guestLoginSuccess(String account, String password, String authorization) {
        KSReporter.getInstance().setLoginType(KSReportLoginType.GUEST);
        String mSessionId = KingSoftAccountData.getInstance().getExpId();
        SdkPreference.setQuickLoginAccount(mSessionId);
        AndroidUtil.intent(mActivity, SwitchAccountActivity.class, "account", mSessionId);
        SdkPreference.setAutoLogin(true);
        DialogManager.closeAllWindows();
    }

    @Override
    public void guestLoginFailure(int errorCode, String errorMsg, String extraParam) {
        ToastUtil.showToast(mActivity, errorMsg, 1);
        relativeLayout_all.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The presenter is created only in initData, so nothing here recreates it after a stop.
        passportLoginPresenter.dispose();
    }
}
