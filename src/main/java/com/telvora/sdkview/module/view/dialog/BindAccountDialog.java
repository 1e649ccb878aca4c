/*
 * Binds a phone number to the account. The user enters a phone, requests an SMS captcha through
 * SendSmsCaptchaPresenter, and submits phone and captcha to TaptapLoginSdk.bindAccount. The result
 * of the bind returns through the third-party login callbacks. Text watchers keep the clear icons
 * and the confirm and resend buttons in step with the two fields. After a captcha is sent, a
 * handler counts the resend button down from 60 seconds. resendEnable and captchaCountdown are the
 * state shared by the watchers, the send callbacks and that handler.
 */
package com.telvora.sdkview.module.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.utils.AndroidUtil;
import com.telvora.sdk.utils.ToastUtil;
import com.telvora.sdkview.R;
import com.telvora.sdkview.module.base.BaseDialog;
import com.telvora.sdkview.module.presenter.SendSmsCaptchaPresenter;
import com.telvora.sdkview.module.third.TaptapLoginSdk;
import com.telvora.sdkview.module.view.ISendSmsCaptchaView;
import com.telvora.sdkview.module.view.IThirdPartyLoginView;
import com.telvora.sdkview.module.view.activity.SwitchAccountActivity;

import java.lang.ref.SoftReference;

public class BindAccountDialog extends BaseDialog implements ISendSmsCaptchaView, IThirdPartyLoginView {
    TextView tv_title;
    ImageView img_back;
    ImageView img_close;
    ImageView img_actionbar_logo;
    EditText et_phone;
    ImageView img_phone_clear;
    EditText et_captcha;
    ImageView img_captcha_clear;
    Button bt_resend;
    Button bt_confirm;

    /**
     * Created in initData and disposed in onStop.
     */
    private SendSmsCaptchaPresenter sendSmsCaptchaPresenter;

    public BindAccountDialog(Activity activity, Bundle bundle) {
        super(activity, bundle);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.dialog_bind_account);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // resetCaptcha posts to this handler, so it must exist before any captcha is sent.
        accountBindingHandler = new AccountBindingHandler(this);

        sendSmsCaptchaPresenter = new SendSmsCaptchaPresenter();
    }

    public void onBack() {
        DialogManager.dismissDialog(this);
    }

    public void onClose() {
        // Sets callback code 20 and sends it before closing all windows. onBack, by contrast, only
        // dismisses this dialog.
        ActionCallback.setCallback(20);
        ActionCallback.sendCallback();
        DialogManager.closeAllWindows();
    }

    public void onPhoneChanged(CharSequence str, int start, int before, int count) {
        et_phone.setBackground(mActivity.getDrawable(R.drawable.ks_shape_stroke_gray_normal));

        // Confirm needs both fields to be non-empty. Resend needs a phone and no running
        // countdown. For example, typing "1" with an empty captcha leaves confirm off and turns
        // resend on only if resendEnable is true. Clearing the phone turns both off.
        if (str.length() > 0) {
            img_phone_clear.setVisibility(View.VISIBLE);

            if (et_captcha.getText().toString().length() > 0) {
                bt_confirm.setEnabled(true);
            }

            if (resendEnable) {
                bt_resend.setEnabled(true);
            }
        } else {
            bt_confirm.setEnabled(false);
            bt_resend.setEnabled(false);

            img_phone_clear.setVisibility(View.GONE);
        }
    }

    public void onCaptchaChanged(CharSequence str, int start, int before, int count) {
        et_captcha.setBackground(mActivity.getDrawable(R.drawable.ks_shape_stroke_gray_normal));

        // Mirrors onPhoneChanged for the captcha field but never touches the resend button.
        if (str.length() > 0) {
            img_captcha_clear.setVisibility(View.VISIBLE);

            if (et_phone.getText().toString().length() > 0) {
                bt_confirm.setEnabled(true);
            }
        } else {
            bt_confirm.setEnabled(false);

            img_captcha_clear.setVisibility(View.GONE);
        }
    }

    public void onClickClearCaptchaBtn() {
        et_captcha.setText("");
    }

    public void onClickClearPhoneBtn() {
        et_phone.setText("");
    }

    public void sendSmsCaptcha() {
        // The phone is trimmed before sending. The presenter answers through sendSmsCaptchaSuccess
        // or sendSmsCaptchaFailure.
        String phone = et_phone.getText().toString().trim();

        sendSmsCaptchaPresenter.sendSmsCaptcha(mActivity, phone, this);
    }

    public void onBindAccount() {
        String phone = et_phone.getText().toString().trim();
        String captcha = et_captcha.getText().toString().trim();

        // Both values are trimmed, and the outcome arrives in loginByThirdPartySuccess or
        // loginByThirdPartyFail.
        TaptapLoginSdk.getInstance(mActivity).bindAccount(phone, captcha, this);
    }

    @Override
    public void loginByThirdPartySuccess(KingSoftAccountData kingSoftAccountData) {
        // All windows close first. Then either NeedUpdatePwdDialog opens, when the account must
        // update its password, or SwitchAccountActivity opens with the passport id from the
        // KingSoftAccountData singleton under the key "account".
        DialogManager.closeAllWindows();

        if (kingSoftAccountData.isNeedUpPsw()) {
            new NeedUpdatePwdDialog(mActivity, null).show();
        } else {
            AndroidUtil.intent(mActivity, SwitchAccountActivity.class, "account", KingSoftAccountData.getInstance().getPassportId());
        }
    }

    @Override
    public void loginByThirdPartyFail(int errorCode, String errorMsg) {
        ToastUtil.showToast(mActivity, errorMsg);
    }

    @Override
    public void sendSmsCaptchaSuccess() {
        ToastUtil.showToast(mActivity, "验证码发送成功");

        // Clearing the flag keeps onPhoneChanged from enabling resend until the handler sets it
        // again at the end of the countdown.
        resendEnable = false;

        resetCaptcha();
    }

    @Override
    public void sendSmsCaptchaFailure(int errorCode, String msg) {
        // Marks the phone field with a red border. The next phone edit restores the gray one
        // through onPhoneChanged.
        et_phone.setBackground(mActivity.getDrawable(R.drawable.ks_shape_stroke_red));

        ToastUtil.showToast(mActivity, msg, Toast.LENGTH_LONG);
    }

    private static final int UPDATE_TEXT_MESSAGE = 1;
    private static final int UPDATE_SEND_TIMER = 1000;  //单位为毫秒

    private int captchaCountdown; //发送验证的短信之后，用户等待再获取验证码时间的倒计时
    public boolean resendEnable = true;  //是否允许重新获取验证码

    private AccountBindingHandler accountBindingHandler;

    public void resetCaptcha() {
        // Only a finished countdown at 0 is reset to 60. A running countdown keeps its current
        // value.
        if (captchaCountdown == 0) {
            captchaCountdown = 60;
        }

        // The first message is handled without delay, so the button shows "60s" right away.
        accountBindingHandler.sendEmptyMessage(UPDATE_TEXT_MESSAGE);
    }

    private static class AccountBindingHandler extends Handler {
        /**
         * Holds the dialog through a SoftReference, and every message checks that the dialog is
         * still available before touching it.
         */
        private SoftReference<BindAccountDialog> softReference;

        public AccountBindingHandler(BindAccountDialog activity) {
            softReference = new SoftReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (softReference != null && softReference.get() != null) {
                if (msg.what == UPDATE_TEXT_MESSAGE) {
                    // Trace from 60: the button shows "60s" and is disabled, the count drops to
                    // 59, and the message is reposted after 1000 ms. After "1s" the count is 0.
                    // The next message, about 60 seconds after the first, sets resendEnable,
                    // restores the label and enables the button.
                    if (softReference.get().captchaCountdown > 0) {
                        softReference.get().bt_resend.setText(softReference.get().captchaCountdown + "s");
                        softReference.get().bt_resend.setEnabled(false);

                        softReference.get().captchaCountdown--;

                        softReference.get().accountBindingHandler.sendEmptyMessageDelayed(UPDATE_TEXT_MESSAGE, UPDATE_SEND_TIMER);
                    } else {
                        softReference.get().resendEnable = true;

                        softReference.get().bt_resend.setText(softReference.get().mActivity.getString(R.string.ks_str_get_captcha));
                        softReference.get().bt_resend.setEnabled(true);
                    }
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the dialog also disposes the captcha presenter.
        sendSmsCaptchaPresenter.dispose();
    }
}
