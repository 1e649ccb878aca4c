/*
 * A registration step that binds a phone number. The user enters a number, asks for an SMS code,
 * types it and submits, and the presenter answers through the send and verify callbacks this class
 * implements. The register bean from the bundle travels through the flow, gaining the phone, the
 * code and then the binding token before the next dialog opens with it. A handler counts the
 * resend button down from 60 seconds, while the text watchers decide when resend and next are
 * enabled. Stopping the dialog disposes the presenter.
 */
package com.telvora.sdkview.module.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.config.KingSoftConfig;
import com.telvora.sdk.module.bean.CommonRegisterBean;
import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdk.report.WhaleSDKReporter;
import com.telvora.sdk.utils.StringUtil;
import com.telvora.sdkview.module.base.BaseDialog;
import com.telvora.sdkview.module.presenter.CommonRegisterPresenter;
import com.telvora.sdkview.module.view.ISendSmsCaptchaView;
import com.telvora.sdkview.module.view.IVerifyCaptchaView;

import java.lang.ref.SoftReference;

public class CommonRegisterBindPhoneDialog extends BaseDialog implements ISendSmsCaptchaView, IVerifyCaptchaView {

    /**
     * Message code for one countdown tick; UPDATE_SEND_TIMER is the delay in milliseconds between
     * ticks.
     */
    private static final int UPDATE_TEXT_MESSAGE = 1;
    private static final int UPDATE_SEND_TIMER = 1000;
    /**
     * Seconds left before resend is allowed; the handler decrements it once per tick and a
     * successful send resets it to 60.
     */
    private int countdownSeconds = 60;
    /**
     * False while a countdown runs, so typing in the phone field does not re-enable the resend
     * button early.
     */
    public boolean resendEnable = true;
    private CommonRegisterBean commonRegisterBean;
    private CommonRegisterPresenter commonRegisterPresenter = new CommonRegisterPresenter();
    /**
     * Created along with the dialog, so it posts to the looper of the thread that constructs the
     * dialog.
     */
    private CommonRegisterBindPhoneDialog.PhoneBindingHandler phoneBindingHandler = new CommonRegisterBindPhoneDialog.PhoneBindingHandler(this);
    TextView tv_title;
    ImageView img_back;
    ImageView img_close;
    ImageView img_actionbar_logo;
    EditText et_phone;
    Button bt_resend;
    EditText et_captcha;
    Button bt_next;
    ImageView img_phone_clear;
    ImageView img_captcha_clear;
    TextView tv_tips;

    public CommonRegisterBindPhoneDialog(Activity activity, Bundle bundle) {
        super(activity, bundle);
    }

    @Override
    protected void setLayout() {
        setContentView(2131230760);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The adult-only tip shows only when the shared config sets that flag.
        if (KingSoftConfig.getInstance().adultOnly){
            tv_tips.setVisibility(View.VISIBLE);
        }
        // The same inherited filter is applied to both input fields.
        et_phone.setFilters(new InputFilter[]{filter});
        et_captcha.setFilters(new InputFilter[]{filter});
        img_actionbar_logo.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(mActivity.getString(2131361876));
    }

    @Override
    protected void initData() {
        super.initData();
        // onClickNextStep and onClickResend dereference this bean, so the bundle is expected to
        // carry it under commonRegisterBean.
        commonRegisterBean = (CommonRegisterBean) mBundle.getSerializable("commonRegisterBean");
    }

    public void onBack() {
        DialogManager.dismissDialog(this);
    }

    public void onClose() {
        // Callback code 20 is queued only when no user id is set; all windows are closed before
        // the callback is sent.
        if (KingSoftAccountData.getInstance().getUid() == null)
            ActionCallback.setCallback(20);
        DialogManager.closeAllWindows();
        ActionCallback.sendCallback();
    }

    public void onPhoneChanged(CharSequence s, int start, int before, int count) {
        et_phone.setBackground(mActivity.getDrawable(2131034162));
        // Next needs both fields filled, and resend needs a phone and no running countdown;
        // emptying the phone disables both.
        if (StringUtil.isNotEmpty(s)) {
            img_phone_clear.setVisibility(View.VISIBLE);
            if (StringUtil.isNotEmpty(et_captcha.getText().toString())) {
                bt_next.setEnabled(true);
            }
            if (resendEnable) {
                bt_resend.setEnabled(true);
            }
        } else {
            bt_next.setEnabled(false);
            bt_resend.setEnabled(false);
            img_phone_clear.setVisibility(View.GONE);
        }
    }

    public void onClickNextStep() {
        String phone = et_phone.getText().toString();
        String captcha = et_captcha.getText().toString();
        // The phone and code are stored in the bean now so verifyCaptchaSuccess can forward them
        // together with the token.
        commonRegisterBean.setBindPhone(phone);
        commonRegisterBean.setCaptcha(captcha);
        commonRegisterPresenter.verifyCaptcha(mActivity, phone, captcha, this);

        WhaleSDKReporter.getInstance().trackEvent("xg.register.jinshan.normalaccount.submit", "提交信息绑定手机号");
        KSReporter.getInstance().trackXGMonitorEvent("ksRegisterAccountVerifySmsBegin");
    }

    public void onClickResend() {
        KSReporter.getInstance().trackXGMonitorEvent("ksRegisterAccountSendSmsBegin");
        String phone = et_phone.getText().toString();
        commonRegisterPresenter.sendMsg(mActivity, phone, commonRegisterBean.getPassportId(), this);

        WhaleSDKReporter.getInstance().trackEvent("xg.register.jinshan.normalaccount.sendcaptcha", "发送验证码绑定手机号");
        KSReporter.getInstance().trackXGMonitorEvent("ksRegisterAccountVerifySmsBegin");
    }

    @Override
    public void sendSmsCaptchaSuccess() {
        // Restarts the countdown at 60 and blocks resend until it runs out.
        countdownSeconds = 60;
        resendEnable = false;
        resetCaptcha();
        KSReporter.getInstance().trackXGMonitorEvent("ksRegisterAccountSendSmsResult", "0");
    }

    @Override
    public void sendSmsCaptchaFailure(int errCode, String errMsg) {
        Toast.makeText(mActivity, errMsg, Toast.LENGTH_SHORT).show();
        KSReporter.getInstance().trackXGMonitorEvent("ksRegisterAccountSendSmsResult", "1");
    }

    public void onCaptchaChanged(CharSequence s, int start, int before, int count) {
        et_captcha.setBackground(mActivity.getDrawable(2131034162));
        // Unlike the phone watcher, this one never touches the resend button.
        if (StringUtil.isNotEmpty(s)) {
            img_captcha_clear.setVisibility(View.VISIBLE);
            if (StringUtil.isNotEmpty(et_phone.getText().toString())) {
                bt_next.setEnabled(true);
            }
        } else {
            bt_next.setEnabled(false);
            img_captcha_clear.setVisibility(View.GONE);
        }
    }

    public void onPhoneClear() {
        // Clearing the text fires onPhoneChanged, which hides the clear icon and disables the
        // buttons.
        et_phone.setText("");
    }

    public void onCaptchaClear() {
        et_captcha.setText("");
    }

    @Override
    public void verifyCaptchaSuccess(String phoneBindingToken) {
        // The next dialog receives the same bean, now holding phone, code and binding token, with
        // registerType set to COMMON.
        Bundle bundle = new Bundle();
        commonRegisterBean.setToken(phoneBindingToken);
        bundle.putSerializable("commonRegisterBean", commonRegisterBean);
        bundle.putString("registerType", "COMMON");
        RegisterAccountAuthDialog registerAccountAuthDialog = new RegisterAccountAuthDialog(mActivity, bundle);
        registerAccountAuthDialog.show();
        KSReporter.getInstance().trackXGMonitorEvent("ksRegisterAccountVerifySmsResult","0");
    }

    @Override
    public void verifyCaptchaFail(int errCode, String errMsg) {
        Toast.makeText(mActivity, errMsg, Toast.LENGTH_SHORT).show();
        KSReporter.getInstance().trackXGMonitorEvent("ksRegisterAccountVerifySmsResult","1");
    }

    public void resetCaptcha() {
        // A finished countdown is rearmed to 60, and the first tick is sent with no delay so the
        // button changes at once.
        if (countdownSeconds == 0) {
            countdownSeconds = 60;
        }
        phoneBindingHandler.sendEmptyMessage(UPDATE_TEXT_MESSAGE);
    }

    // Counts the resend button down once a second, then enables it again.
    private static class PhoneBindingHandler extends Handler {

        private SoftReference<CommonRegisterBindPhoneDialog> softReference;

        public PhoneBindingHandler(CommonRegisterBindPhoneDialog commonRegisterBindPhoneDialog) {
            softReference = new SoftReference<>(commonRegisterBindPhoneDialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the dialog behind the soft reference has been reclaimed, the tick is dropped and
            // no further tick is scheduled.
            if (softReference != null && softReference.get() != null) {
                if (msg.what == UPDATE_TEXT_MESSAGE) {
                    // Example from 60: the first tick shows 60s and leaves 59, and later ticks
                    // follow a second apart down to 1s. The tick after that, about 60 seconds in,
                    // finds 0, restores the resend label and enables the button.
                    if (softReference.get().countdownSeconds > 0) {
                        softReference.get().bt_resend.setText(softReference.get().countdownSeconds + "s");
                        softReference.get().bt_resend.setEnabled(false);
                        softReference.get().countdownSeconds--;
                        softReference.get().phoneBindingHandler.sendEmptyMessageDelayed(UPDATE_TEXT_MESSAGE, UPDATE_SEND_TIMER);
                    } else {
                        softReference.get().resendEnable = true;
                        softReference.get().bt_resend.setText(softReference.get().mActivity.getString(2131361899));
                        softReference.get().bt_resend.setEnabled(true);
                    }
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Lets the presenter release its work once the dialog stops.
        commonRegisterPresenter.dispose();
    }
}
