/*
 * Collects a phone number and an SMS captcha for registration and passes both to
 * PhoneRegisterPresenter, which answers through the IPhoneRegisterView callbacks implemented here.
 * Edits to the two fields toggle the clear icons and the send and next buttons. A successful
 * captcha send starts a 60-second countdown run by PhoneRegisterHandler, which keeps bt_send
 * disabled and resendEnable false until the count reaches zero. A successful captcha check stores
 * the returned token on the shared PhoneRegisterBean and hands the bean in a Bundle to
 * PhoneRegisterInputPwdDialog. ButterKnife.bind in setLayout fills the view fields, and onStop
 * disposes the presenter.
 */
package com.telvora.sdkview.module.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.config.KingSoftConfig;
import com.telvora.sdk.module.bean.PhoneRegisterBean;
import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdk.report.WhaleSDKReporter;
import com.telvora.sdk.utils.StringUtil;
import com.telvora.sdkview.R;
import com.telvora.sdkview.module.base.BaseDialog;
import com.telvora.sdkview.module.presenter.PhoneRegisterPresenter;
import com.telvora.sdkview.module.view.IPhoneRegisterView;

import java.lang.ref.SoftReference;

/**
 * 手机注册
 */
public class PhoneRegisterDialog extends BaseDialog implements IPhoneRegisterView {

    /**
     * 倒计时重新发送短信
     */
    private static final int UPDATE_SEND_TIMER = 1000;
    /**
     * 更新倒计时的消息
     */
    private static final int UPDATE_TEXT_MESSAGE = 1;
    /**
     * Created once with the dialog and used for both the SMS send and the captcha check.
     */
    private PhoneRegisterPresenter phoneRegisterPresenter = new PhoneRegisterPresenter();
    /**
     * Accumulates phone, passportId, captcha and token across the steps; it is null until initData
     * runs, so the click handlers depend on that.
     */
    private PhoneRegisterBean registerBean;

    public PhoneRegisterDialog(Activity activity, Bundle bundle) {
        super(activity, bundle);
    }

    /**
     * Filled by ButterKnife.bind from the layout ids of the same names; these are null before
     * setLayout runs and again after the binding is unbound.
     */
    TextView tv_title;
    ImageView img_back;
    ImageView img_close;
    ImageView img_actionbar_logo;//标题栏logo
    TextView tv_tips;    //仅限成年人时显示的提示
    TextView et_phone;
    EditText et_captcha;
    ImageView img_captcha_clear;
    ImageView img_phone_clear;
    Button bt_next;
    Button bt_send;
    //剩余秒数
    private int countdownSeconds = 60;
    /**
     * 当前是否允许重新发送验证码
     */
    public boolean resendEnable = true;

    /**
     * Created during field initialisation, so it uses the Looper of the thread that constructs the
     * dialog; its messages drive the resend countdown.
     */
    private PhoneRegisterHandler phoneRegisterHandler = new PhoneRegisterHandler(this);

    @Override
    protected void setLayout() {
        setContentView(R.layout.dialog_auth_register_phone);
        // Must follow setContentView, because the binding looks the views up by id in the window's
        // decor view, which holds no views until the layout is set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The adult-only hint is made visible only when the global config flag is set; otherwise
        // it keeps its layout visibility.
        if (KingSoftConfig.getInstance().adultOnly) {
            tv_tips.setVisibility(View.VISIBLE);
        }
        et_phone.setFilters(new InputFilter[]{filter});
        et_captcha.setFilters(new InputFilter[]{filter});
        img_actionbar_logo.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText((mActivity.getString(R.string.ks_register)));
    }

    @Override
    protected void initData() {
        super.initData();
        registerBean = new PhoneRegisterBean();
    }

    public void onBack() {
        DialogManager.dismissDialog(PhoneRegisterDialog.this);
    }

    public void onClose() {
        // Callback code 20 is recorded only when no uid is stored; the callback is sent only after
        // all dialogs are closed.
        if (KingSoftAccountData.getInstance().getUid() == null) {
            ActionCallback.setCallback(20);
        }
        DialogManager.closeAllWindows();
        ActionCallback.sendCallback();
    }


    public void onPhoneChanged(CharSequence charSequence, int start, int before, int count) {
        // Any edit resets both fields to the normal background drawable, replacing whatever
        // background was set before.
        et_phone.setBackground(mActivity.getDrawable(R.drawable.dialog_item_light_bot_bg));
        et_captcha.setBackground(mActivity.getDrawable(R.drawable.dialog_item_light_bot_bg));
        if (StringUtil.isNotEmpty(charSequence)) {
            img_phone_clear.setVisibility(View.VISIBLE);
            // During a countdown resendEnable is false, so typing a number cannot enable bt_send
            // early; the handler enables it when the count ends.
            if (resendEnable) {
                bt_send.setEnabled(true);
            }
            // bt_next needs text in both fields; with the captcha empty, this branch leaves the
            // button as it was.
            if (StringUtil.isNotEmpty(et_captcha.getText().toString())) {
                bt_next.setEnabled(true);
            }
        } else {
            // Emptying the phone disables both buttons whatever resendEnable says, so a send
            // cannot start without a number.
            bt_next.setEnabled(false);
            bt_send.setEnabled(false);
            img_phone_clear.setVisibility(View.GONE);
        }
    }

    public void onCaptchaChanged(CharSequence charSequence, int start, int before, int count) {
        et_phone.setBackground(mActivity.getDrawable(R.drawable.dialog_item_light_bot_bg));
        et_captcha.setBackground(mActivity.getDrawable(R.drawable.dialog_item_light_bot_bg));
        // Same pattern as onPhoneChanged for the captcha field, except that bt_send is left alone
        // because sending needs only the phone.
        if (StringUtil.isNotEmpty(charSequence)) {
            img_captcha_clear.setVisibility(View.VISIBLE);
            if (StringUtil.isNotEmpty(et_phone.getText().toString())) {
                bt_next.setEnabled(true);
            }
        } else {
            bt_next.setEnabled(false);
            img_captcha_clear.setVisibility(View.GONE);
        }
    }


    public void onClickNextStep() {
        // Both values are read from the fields at click time; the outcome comes back in
        // verifyCaptchaSuccess or verifyCaptchaFail.
        registerBean.setPhone(et_phone.getText().toString());
        registerBean.setCaptcha(et_captcha.getText().toString());
        phoneRegisterPresenter.verifyCaptcha(mActivity, registerBean, PhoneRegisterDialog.this);
        WhaleSDKReporter.getInstance().trackEvent("xg.register.jinshan.mobile.submit", "提交信息注册账号");
        KSReporter.getInstance().trackXGMonitorEvent("ksRegisterPhoneVerifySmsBegin");
    }

    public void onClickClearCaptcha() {
        // setText fires the bound TextWatcher, so onCaptchaChanged runs with empty text, which
        // disables bt_next and hides the clear icon.
        et_captcha.setText("");
    }

    public void onClickClearPhone() {
        et_phone.setText("");
    }

    public void OnClickCommonRegister() {
        //开启传统注册界面, 关闭当前手机注册界面
        DialogManager.dismissDialog(this);
        // This dialog is dismissed before the common registration dialog is shown, and that dialog
        // gets no bundle.
        new CommonRegisterDialog(mActivity, null).show();
    }

    /**
     * 发送短信验证码
     */
    public void sendSmsCaptcha() {
        registerBean.setPhone(et_phone.getText().toString());
        // passportId is copied from the phone only while it is empty, so a value already on the
        // bean, such as one set by an earlier send, is kept.
        if (TextUtils.isEmpty(registerBean.getPassportId())) {
            registerBean.setPassportId(registerBean.getPhone());
        }
        phoneRegisterPresenter.doRegisterSendMsg(mActivity, registerBean, this);
        WhaleSDKReporter.getInstance().trackEvent("xg.register.jinshan.mobile.sendcaptcha", "发送验证码注册");
    }

    @Override
    public void getRegisterPhoneSmsCaptchaSuccess(int type, PhoneRegisterBean bean) {
        // Stops onPhoneChanged from enabling bt_send until the countdown handler sets this back to
        // true.
        resendEnable = false;
        resetCaptcha();
    }

    @Override
    public void getRegisterPhoneSmsCaptchaFail(int errorCode, String desc) {
        Toast.makeText(mActivity, desc, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void verifyCaptchaSuccess(String token) {
        //注册，开启输入密码界面
        Bundle bundle = new Bundle();
        registerBean.setToken(token);
        // The key must match the one PhoneRegisterInputPwdDialog reads in initData; the bean
        // travels as a Serializable with its phone, captcha, passportId and token.
        bundle.putSerializable("phoneRegisterBean", registerBean);
        new PhoneRegisterInputPwdDialog(mActivity, bundle).show();
        KSReporter.getInstance().trackXGMonitorEvent("ksRegisterPhoneVerifySmsResult", "0");
    }

    @Override
    public void verifyCaptchaFail(int errorCode, String desc) {
        Toast.makeText(mActivity, desc, Toast.LENGTH_SHORT).show();
        KSReporter.getInstance().trackXGMonitorEvent("ksRegisterPhoneVerifySmsResult", "1");

    }

    /**
     * 启动定时器
     */
    public void resetCaptcha() {
        //每次触发倒计时
        if (countdownSeconds == 0) {
            // The count is reset only at zero. A finished countdown leaves it at 0, so the next
            // successful send starts again from 60.
            countdownSeconds = 60;
        }

        // The first tick is handled right away; each tick then reposts the next one
        // UPDATE_SEND_TIMER milliseconds later.
        phoneRegisterHandler.sendEmptyMessage(UPDATE_TEXT_MESSAGE);
    }

    /**
     * 实时更新倒计时
     */
    private static class PhoneRegisterHandler extends Handler {
        /**
         * The SoftReference lets the dialog be collected while delayed messages are still queued;
         * when get() returns null, a tick does nothing.
         */
        private SoftReference<PhoneRegisterDialog> softReference;

        public PhoneRegisterHandler(PhoneRegisterDialog dialog) {
            softReference = new SoftReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (softReference != null && softReference.get() !=
                    null) {
                // Example: starting from 60, the first tick shows "60s" and stores 59. After sixty
                // ticks, about one minute, the value is 0, and the next tick takes the else
                // branch, which restores the send label and enables the button.
                if (msg.what == UPDATE_TEXT_MESSAGE) {
                    //每秒触发倒计时
                    if (softReference.get().countdownSeconds > 0) {
                        //按钮内容变化
                        softReference.get().bt_send.setText(softReference.get().countdownSeconds + "s");
                        softReference.get().bt_send.setEnabled(false);
                        softReference.get().countdownSeconds--;
                        // A new tick is posted only while the count is positive, which is what
                        // ends the loop.
                        softReference.get().phoneRegisterHandler.sendEmptyMessageDelayed(UPDATE_TEXT_MESSAGE, UPDATE_SEND_TIMER);
                    } else {
                        // resendEnable is set before the button is enabled, so later phone edits
                        // may enable bt_send again.
                        softReference.get().resendEnable = true;
                        softReference.get().bt_send.setText(softReference.get().mActivity.getString(R.string.ks_smssendcaptcha));
                        softReference.get().bt_send.setEnabled(true);
                    }
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The presenter is released each time the dialog stops.
        phoneRegisterPresenter.dispose();
    }
}
