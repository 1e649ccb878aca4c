/*
 * Lets a user set a new password with an SMS verification code sent to the phone passed in the
 * bundle. initData builds a ForgetpwdBean from the bundle's "phone" and "phoneDisplay" values and
 * the stored auth token. It then shows the explanation text and starts a 60-second resend
 * countdown, driven by ForgetPasswordHandler ticking once a second on the shared secondsRemaining
 * field. Resend and confirm clicks go to ChangePasswordPresenter, which answers through the
 * IChangePasswordView callbacks. A successful change opens SwitchAccountActivity for the current
 * passport and closes every dialog. initData needs the views already bound by setLayout, because
 * updateResetPassword writes to ks_text_explain_result and ks_text_resend.
 */
package com.telvora.sdkview.module.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.config.KingSoftConfig;
import com.telvora.sdk.module.bean.ForgetpwdBean;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.utils.AndroidUtil;
import com.telvora.sdk.utils.SdkPreference;
import com.telvora.sdk.utils.StringUtil;
import com.telvora.sdk.utils.ToastUtil;
import com.telvora.sdkview.module.base.BaseDialog;
import com.telvora.sdkview.module.presenter.ChangePasswordPresenter;
import com.telvora.sdkview.module.view.IChangePasswordView;
import com.telvora.sdkview.module.view.activity.SwitchAccountActivity;

import java.lang.ref.SoftReference;

public class UpdatePwdDialog extends BaseDialog implements IChangePasswordView {

    private static final int UPDATE_SEND_TIMER = 1000;
    /**
     * Message code for a countdown tick; removeMessages uses it so only one tick is ever queued.
     */
    private static final int UPDATE_TEXT_MESSAGE = 0X00001;
    /**
     * Shared by resend and confirm, so both requests carry the same phone and token; confirm adds
     * the code and new password just before sending.
     */
    private ForgetpwdBean mForgetpwdBean;
    /**
     * Counts down per tick; zero means the resend text is enabled. From 60, the first tick shows
     * "60s" and stores 59, and the tick that shows "1s" stores 0. The next tick re-enables resend,
     * so it waits about 60 seconds.
     */
    private int secondsRemaining = 60;
    private ForgetPasswordHandler forgetPasswordHandler;
    private ChangePasswordPresenter changePasswordPresenter;

    ImageView leftImageView;
    ImageView rightImageView;
    TextView ks_actionbar_title;
    TextView ks_text_explain_result;
    EditText ks_input_captcha_edit;
    EditText ks_input_password_edit;
    TextView ks_text_resend;

    public UpdatePwdDialog(Activity activity, Bundle bundle) {
        super(activity, bundle);
    }

    @Override
    protected void setLayout() {
        setContentView(2131230779);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Created before updateResetPassword runs, since resetCaptcha posts to this handler.
        forgetPasswordHandler = new ForgetPasswordHandler(this);
        changePasswordPresenter = new ChangePasswordPresenter(this);
        String phone = mBundle.getString("phone");
        String passportDisplay = mBundle.getString("phoneDisplay");
        mForgetpwdBean = new ForgetpwdBean();
        mForgetpwdBean.setPhoneNumber(phone);
        // The token is read once when the dialog opens and reused for every resend and confirm.
        mForgetpwdBean.setToken(SdkPreference.getAuthToken());
        mForgetpwdBean.setPassportDisplay(passportDisplay);
        updateResetPassword();
    }

    @Override
    protected void initView() {
        super.initView();
        leftImageView.setVisibility(View.GONE);
        // With forceUpWeakPsw the close button is hidden as well as the back arrow, and onKeyDown
        // swallows keys, so the dialog only leaves through a successful change.
        if (KingSoftConfig.getInstance().forceUpWeakPsw)
            rightImageView.setVisibility(View.GONE);
        setHintSize();
    }


    /**
     * Gives the two hint parts, joined by two spaces, different text appearances. With large of
     * length 4 and small of length 6 the hint has 12 chars. The first span covers 0 to 4 and the
     * second covers 4 to 12, taking in both spaces and the small text.
     */
    public void setHintSize() {
        String large = mActivity.getString(2131361898);
        String small = mActivity.getString(2131361930);
        SpannableString spanHint = new SpannableString(large + "  " + small);
        TextAppearanceSpan tas = new TextAppearanceSpan(mActivity, 2131427349);
        //设置large的TextAppearanceSpan
        spanHint.setSpan(tas, 0, large.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan tas2 = new TextAppearanceSpan(mActivity, 2131427350);
        //设置small的TextAppearanceSpan
        spanHint.setSpan(tas2, large.length(),
                large.length() + small.length() + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //将样式应用到EditText上
        ks_input_password_edit.setHint(spanHint);
    }

    /**
     * Closes every dialog window first, then opens SwitchAccountActivity with the current passport
     * id under "account".
     */
    public void onClose() {
        DialogManager.closeAllWindows();
        AndroidUtil.intent(this.mActivity, SwitchAccountActivity.class, "account", KingSoftAccountData.getInstance().getPassportId());
    }

    /**
     * Does not restart the countdown itself; that happens only when the presenter reports success.
     * The resend view is disabled while counting, so it takes no clicks then.
     */
    public void onResendClick() {
        changePasswordPresenter.sendForgetPasswordSms(mActivity, mForgetpwdBean);
    }

    public void onResetPwdConfirm() {
        // Both inputs are trimmed, so whitespace-only input counts as empty.
        String verifyCodan = ks_input_captcha_edit.getText().toString().trim();
        String password = ks_input_password_edit.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCodan)) {
            String tips = mActivity.getString(2131361879);
            ToastUtil.showToast(mActivity, tips, Toast.LENGTH_LONG);
            return;
        }
        // isPasswordRegular gets the activity and decides alone whether the password passes; on
        // false nothing is sent.
        if (!StringUtil.isPasswordRegular(mActivity, password)) {
            return;
        }
        // The bean is written only after both checks pass.
        mForgetpwdBean.setVerifCode(verifyCodan);
        mForgetpwdBean.setPwd(password);//新密码
        changePasswordPresenter.changePassword(mActivity, mForgetpwdBean);
    }

    @Override
    public void sendForgetPasswordSmsSuccess(int status, ForgetpwdBean bean) {
        // Zeroing first makes resetCaptcha reload the full 60 seconds, whatever value the
        // countdown held.
        this.secondsRemaining = 0;
        resetCaptcha();
    }

    @Override
    public void sendForgetPasswordSmsFail(int kingsoftErrorCode, String msg) {
        ToastUtil.showToast(mActivity, msg, Toast.LENGTH_LONG);
    }

    @Override
    public void resetPasswordSuccess(int status, String token) {
        AndroidUtil.intent(this.mActivity, SwitchAccountActivity.class, "account",
                KingSoftAccountData.getInstance().getPassportId());
        DialogManager.closeAllWindows();
    }

    @Override
    public void resetPasswordFail(int kingsoftErrorCode, String msg) {
        ToastUtil.showToast(mActivity, msg, Toast.LENGTH_LONG);
    }

    /**
     * The countdown starts as soon as the dialog opens, so resend stays disabled for the first
     * minute.
     */
    private void updateResetPassword() {
        String passportDisplay = mForgetpwdBean.getPassportDisplay();
        ks_text_explain_result.setText(String.format(mActivity.getString(2131361880), passportDisplay));
        resetCaptcha();
    }

    /**
     * Only reloads 60 when the count is zero, so a call in mid-countdown goes on from the current
     * value. It sends an immediate tick.
     */
    public void resetCaptcha() {
        if (secondsRemaining == 0) {
            secondsRemaining = 60;
        }
        forgetPasswordHandler.sendEmptyMessage(UPDATE_TEXT_MESSAGE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops any queued tick so the countdown stops updating views once the dialog is stopped.
        forgetPasswordHandler.removeCallbacksAndMessages(null);
        changePasswordPresenter.dispose();
    }

    // Consumes every key, so the dialog cannot be dismissed with the back key
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }


    /**
     * Static, holding the dialog only through a SoftReference, so queued delayed ticks do not keep
     * it strongly reachable. If the dialog is gone, a tick does nothing.
     */
    private static class ForgetPasswordHandler extends Handler {
        private SoftReference<UpdatePwdDialog> softReference;

        public ForgetPasswordHandler(UpdatePwdDialog activity) {
            softReference = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (softReference != null && softReference.get() != null) {
                if (msg.what == UPDATE_TEXT_MESSAGE) {
                    if (softReference.get().secondsRemaining > 0) {
                        // Removing the queued tick first keeps a second resetCaptcha call from
                        // starting a parallel chain that would tick twice a second.
                        softReference.get().forgetPasswordHandler.removeMessages(UPDATE_TEXT_MESSAGE);
                        softReference.get().ks_text_resend.setText(softReference.get().secondsRemaining + "s");
                        softReference.get().ks_text_resend.setEnabled(false);
                        softReference.get().secondsRemaining = softReference.get().secondsRemaining - 1;
                        softReference.get().forgetPasswordHandler.sendEmptyMessageDelayed(UPDATE_TEXT_MESSAGE, UPDATE_SEND_TIMER);//1s后再发
                    } else {
                        // Countdown done: shows the resend label and enables it, and schedules no
                        // further tick, so the loop ends here.
                        softReference.get().ks_text_resend.setText(softReference.get().mActivity.getString(2131361899));
                        softReference.get().ks_text_resend.setEnabled(true);
                    }
                }
            }
        }
    }

}
