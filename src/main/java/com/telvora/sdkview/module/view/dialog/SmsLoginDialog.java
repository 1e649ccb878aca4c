/*
 * Shows the login screen where the user enters an account and asks for an SMS verification code.
 * initData creates the presenter and reports page-open events, and initView shows or hides widgets
 * from KingSoftConfig flags. A tap on the next button passes the agreement check and asks the
 * presenter for a code, handing over this dialog as the ISmsPassportLoginView. A success opens
 * SmsCaptchaLoginDialog. A failure shows a toast or a bind-phone prompt. Several candidate phones
 * open ChoosePhoneDialog, whose pick repeats the request with a chosen smsType.
 */
package com.telvora.sdkview.module.view.dialog;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.config.KingSoftConfig;
import com.telvora.sdk.log.KLog;
import com.telvora.sdk.module.bean.PassportLoginBean;
import com.telvora.sdk.module.bean.SwitchOtherAccount;
import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.network.entity.FuzzyMobile;
import com.telvora.sdk.report.KSReportLoginType;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdk.report.WhaleSDKEvent;
import com.telvora.sdk.report.WhaleSDKReporter;
import com.telvora.sdk.utils.HtmlUtils;
import com.telvora.sdk.utils.SdkPreference;
import com.telvora.sdk.utils.StringUtil;
import com.telvora.sdk.utils.ToastUtil;
import com.telvora.sdkview.module.KSGameSdk;
import com.telvora.sdkview.module.base.BaseDialog;
import com.telvora.sdkview.module.listener.ChoosePhoneTypeListener;
import com.telvora.sdkview.module.presenter.SmsPassportLoginPresenter;
import com.telvora.sdkview.module.third.OneClickAuthSdk;
import com.telvora.sdkview.module.view.ISmsPassportLoginView;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

/**
 * 描述： 验证码登录dialog
 */
public class SmsLoginDialog extends BaseDialog implements ISmsPassportLoginView {
    private int smsInterval = 60;
    private String TAG = getClass().getSimpleName();
    /**
     * Stays empty until the user picks a phone type in chooseFuzzyMobile, and getCaptchaSuccess
     * forwards it only when it is non-empty.
     */
    private String smsType="";

    RelativeLayout relativeLayout_all;
    TextView tv_title;
    ImageView img_back;
    ImageView img_close;
    ImageView img_actionbar_logo;
    EditText et_account;
    Button bt_next;
    /**
     * Requests a code only when the agreement box is checked; otherwise it shows a toast and sends
     * no report events. The begin events are reported before the presenter call, so they are
     * counted even when the request later fails.
     */
    public void onGetCaptchaClick() {
        if (!cb_agreement.isChecked()) {
            ToastUtil.showToast(mActivity, mActivity.getString(2131361845));
            return;
        }
        // The same trimmed text is read again in getCaptchaSuccess and chooseFuzzyMobile, so
        // editing the field while a request is pending changes the passportId passed on.
        String passportId = et_account.getText().toString().trim();
        // This request names no phone type, so an earlier pick no longer applies.
        smsType = "";
        KSReporter.getInstance().ksRequestLoginSmsBegin();
        WhaleSDKReporter.getInstance().trackEvent(WhaleSDKEvent.XGLoginMobileSendCaptcha.eventId,WhaleSDKEvent.XGLoginMobileSendCaptcha.eventDesc);
        smsPassportLoginPresenter.getSmsLoginCaptcha(passportId,SmsLoginDialog.this);
    }
    LinearLayout rl_other_login;
    TextView tv_agreement;
    CheckBox cb_agreement;
    CheckBox cb_auto_login;
    RelativeLayout rl_user_agreement;
    TextView tv_account_pwd_login;
    /**
     * Opens the account/password dialog with the same bundle and leaves this dialog in place
     * underneath it.
     */
    public void onAccountPwdLoginClick() {
        AccountLoginDialog accountLoginDialog = new AccountLoginDialog(mActivity, mBundle);
        accountLoginDialog.show();
    }
    TextView tv_oneClick_login;
    public void onClickOneClickLogin() {
        OneClickAuthSdk.getInstance(mActivity).login(SmsLoginDialog.this);
    }
    PassportLoginBean loginBean;
    SmsPassportLoginPresenter smsPassportLoginPresenter;
    ImageView img_clear;
    RelativeLayout rl_auto_login;


    public SmsLoginDialog(Activity context, Bundle bundle) {
        super(context, bundle);
    }


    @Override
    protected void setLayout() {
        // ButterKnife.bind must come after setContentView, because the generated binding looks the
        // views up in the window's decor view.
        setContentView(2131230778);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter and loginBean are created here, so onGetCaptchaClick and chooseFuzzyMobile
        // depend on initData having run first.
        smsPassportLoginPresenter = new SmsPassportLoginPresenter();
        loginBean = new PassportLoginBean();

        Log.i(TAG,"auto login "+ SdkPreference.getAutoLogin());
        Log.i(TAG,"isSwitchOtherAccount "+ SwitchOtherAccount.isIsSwitchOtherAccount());

        if (KingSoftConfig.getInstance().isSmsLoginPriority()) {
            KSReporter.getInstance().ksOpenLoginPage();
        }
        KSReporter.getInstance().ksSmsLoginBegin();

    }

    @Override
    protected void initView() {
        super.initView();
        et_account.setFilters(new InputFilter[]{filter});
        KSReporter.getInstance().setLoginType(KSReportLoginType.SMS);

        String loginType = KingSoftConfig.getInstance().getLoginType();

        // This is a substring test on the configured login type string, so any value containing
        // "accountPassword" shows the other-login row.
        if (loginType.contains("accountPassword")) {
            rl_other_login.setVisibility(View.VISIBLE);
        } else {
            rl_other_login.setVisibility(View.GONE);
        }

        if (KingSoftConfig.getInstance().smsLoginOnlyPhone) {
            et_account.setHint(2131361928);
        } else {
            et_account.setHint(2131361859);
        }

        if (KingSoftConfig.getInstance().hideJinshanTitle) {
            img_actionbar_logo.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);

            tv_title.setText("验证码登录");
            tv_account_pwd_login.setVisibility(View.VISIBLE);
            rl_user_agreement.setVisibility(View.GONE);
            // Hiding the agreement row also pre-checks the box, or the gate in onGetCaptchaClick
            // could never be passed.
            cb_agreement.setChecked(true);

        } else {
            img_actionbar_logo.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
        }


        // The one-click entry stays visible only when the config lists "oneClick" and the
        // one-click SDK reported a successful init.
        if (!KingSoftConfig.getInstance().getLoginType().contains("oneClick") || !KSGameSdk.getInstance().oneClickInitSuccess) {
            tv_oneClick_login.setVisibility(View.GONE);
        }

        if (KingSoftConfig.getInstance().hideAgreement) {
            rl_user_agreement.setVisibility(View.GONE);
            cb_agreement.setChecked(true);
        }


        // When SMS login has priority, the auto-login checkbox mirrors KingSoftAccountData and
        // writes every toggle straight back to it.
        if (KingSoftConfig.getInstance().isSmsLoginPriority()) {
            rl_auto_login.setVisibility(View.VISIBLE);
            cb_auto_login.setChecked(KingSoftAccountData.getInstance().isAutoLogin());
            cb_auto_login.setOnCheckedChangeListener((buttonView, isChecked) ->
                    KingSoftAccountData.getInstance().setAutoLogin(isChecked));
            String account = mBundle.getString("account");
            // With no "account" entry in the bundle, the back button is hidden.
            if (account == null) {
                img_back.setVisibility(View.GONE);
            }
        }

        // Activity.getColor exists only from API 23 (M), so older devices read the colour through
        // Resources. The same colour fills both format slots of the terms HTML, and
        // LinkMovementMethod makes its links clickable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tv_agreement.setText(Html.fromHtml(String.format(HtmlUtils.jinshanTerm, mActivity.getColor(2130903136), mActivity.getColor(2130903136))));
        } else {
            tv_agreement.setText(Html.fromHtml(String.format(HtmlUtils.jinshanTerm, mActivity.getResources().getColor(2130903136), mActivity.getResources().getColor(2130903136))));
        }
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());

        // This listener is registered after the programmatic setChecked(true) calls above, so
        // those automatic checks do not send the privacy-checked event; only later changes do.
        cb_agreement.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                WhaleSDKReporter.getInstance().trackEvent(WhaleSDKEvent.XGPrivacyMobileChecked.eventId,
                        WhaleSDKEvent.XGPrivacyMobileChecked.eventDesc);

            }
        });


    }

    public void onBack() {
        DialogManager.dismissDialog(this);
    }
    /**
     * Closes every SDK window. When no uid is stored yet, it records callback code 20 with
     * extra=cancelled. The cancel report and sendCallback run in both cases.
     */
    public void onCLose() {
        DialogManager.closeAllWindows();

        if (KingSoftAccountData.getInstance().getUid() == null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("extra", "cancelled");
            ActionCallback.setCallback(20, map);
        }

        KSReporter.getInstance().ksSmsLoginCancel();
        ActionCallback.sendCallback();
    }
    public void onClickClearBtn() {
        et_account.setText("");
    }
    /**
     * Called on every text change through the binding's TextWatcher. It resets the error
     * background and enables the next button only for non-empty text. Clearing the field with
     * img_clear sets "" and so also disables the button and hides the clear icon.
     */
    public void onPassportIdChanged(CharSequence s, int start, int before, int count) {
        et_account.setBackground(mActivity.getDrawable(2131034162));
        if (s.length() > 0) {
            bt_next.setEnabled(true);
            img_clear.setVisibility(View.VISIBLE);
        } else {
            bt_next.setEnabled(false);
            img_clear.setVisibility(View.GONE);
        }
    }


    @Override
    public void smsCaptchaLoginSuccess(String result) {

    }

    @Override
    public void smsCaptchaLoginFail(int errCode, String message, String bindPhoneUrl) {

    }

    /**
     * Builds the bundle for the code-entry dialog from the masked mobile, the current trimmed
     * account text and any chosen smsType. This dialog is not dismissed.
     */
    @Override
    public void getCaptchaSuccess(String fuzzyMobile) {
        Bundle bundle = new Bundle();
        bundle.putString("fuzzyMobile", fuzzyMobile);
        bundle.putString("passportId", et_account.getText().toString().trim());
        KLog.i("getCaptchaSuccess smsType = "+smsType);
        if(StringUtil.isNotEmpty(smsType)){
            bundle.putString("smsType", smsType);
        }

        KSReporter.getInstance().ksRequestLoginSmsSuccess();
        new SmsCaptchaLoginDialog(mActivity, bundle).show();

    }

    /**
     * Every failure is reported first. Code 739 leads to the bind-phone prompt, and any other code
     * marks the field with the error background and shows the server message.
     */
    @Override
    public void getCaptchaFail(int errCode, String message, String bindPhoneUrl) {
        KSReporter.getInstance().ksRequestLoginSmsFail(errCode, message);
        if (errCode == 739) {
            try {
                Bundle bundle = new Bundle();
                // The sign-in URL is URL-encoded as UTF-8 and appended as a redirect-url
                // parameter, so bindPhoneUrl is expected to already contain a query string. An
                // encoding or dialog error is only printed, and no prompt appears.
                bundle.putString("redirectBindPhoneUrl", bindPhoneUrl + "&redirect-url=" + URLEncoder.encode(KingSoftConfig.getInstance().signInUrl, "utf-8"));
                new PromptBindPhoneDialog(mActivity, bundle).show();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            // This error background stays until the next text change, when onPassportIdChanged
            // restores the normal drawable.
            et_account.setBackground(mActivity.getDrawable(2131034160));
            ToastUtil.showToast(mActivity, message);
        }
    }

    @Override
    public void chooseFuzzyMobile(List<FuzzyMobile> fuzzyMobileList) {

        Bundle bundle = new Bundle();
        for (FuzzyMobile fuzzyMobile : fuzzyMobileList) {
            // A bound phone is stored only as bindPhone, and continue keeps it from also being
            // taken as currentPhone. If several entries match, the last one wins.
            if (fuzzyMobile.isBindPhone()) {
                bundle.putString("bindPhone", fuzzyMobile.getFuzzyMobile());
                continue;
            }
            if (fuzzyMobile.isCurrentPhone()) {
                bundle.putString("currentPhone", fuzzyMobile.getFuzzyMobile());
            }
        }

        ChoosePhoneDialog choosePhoneDialog = new ChoosePhoneDialog(mActivity, bundle);
        choosePhoneDialog.setOnClickPhoneTypeListener(new ChoosePhoneTypeListener() {
            @Override
            public void onClickPhoneType(String smsType) {
                // The picker is dismissed before the new request. The request is repeated with the
                // picked smsType, and smsType is stored so getCaptchaSuccess can pass it to the
                // code-entry dialog.
                DialogManager.dismissDialog(choosePhoneDialog);
                String passportId = et_account.getText().toString().trim();

                smsPassportLoginPresenter.getSmsLoginCaptcha(passportId,smsType,SmsLoginDialog.this);
                SmsLoginDialog.this.smsType = smsType;//给验证码验证页面使用
            }
        });
        choosePhoneDialog.show();
    }

    public void setVisible() {
        relativeLayout_all.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE hides the whole layout but keeps its space, unlike GONE.
     */
    public void setInVisible() {
        relativeLayout_all.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
