/*
 * Resets a forgotten password with an SMS code. initView fills a ForgetpwdBean from the bundle,
 * creates the presenter and starts a 60-second resend countdown driven by a Handler that ticks
 * once per second. sendSmsCaptcha and confirmResetPassword pass the bean to the presenter, and the
 * presenter reports back through the IChangePasswordView callbacks. A successful SMS send replaces
 * the bean and restarts the countdown. A successful reset closes all windows and opens the account
 * switch screen. Text watchers clear error highlights and enable confirm only when both fields
 * have text.
 */
package com.telvora.sdkview.module.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.module.bean.ForgetpwdBean;
import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdk.utils.AndroidUtil;
import com.telvora.sdk.utils.RUtil;
import com.telvora.sdk.utils.StringUtil;
import com.telvora.sdk.utils.ToastUtil;
import com.telvora.sdkview.module.base.BaseDialog;
import com.telvora.sdkview.module.presenter.ChangePasswordPresenter;
import com.telvora.sdkview.module.view.IChangePasswordView;
import com.telvora.sdkview.module.view.activity.SwitchAccountActivity;

import java.lang.ref.SoftReference;

/**
 * Forgot password dialog: resets the password with an SMS code.
 */
public class ResetPasswordDialog extends BaseDialog implements IChangePasswordView {

  /**
   * Used both to send and to remove tick messages, so at most one countdown chain is queued.
   */
  private static final int UPDATE_TEXT_MESSAGE = 1;
  /**
   * Delay in milliseconds between countdown ticks.
   */
  private static final int UPDATE_SEND_TIMER = 1000;

  TextView tv_title;
  TextView tv_tips;

  EditText et_captcha;
  EditText et_password;

  ImageView img_switch_hidden;

  ImageView img_close;

  Button bt_resend;
  Button bt_confirm;

  ImageView img_back;
  ImageView img_clear;
  ImageView img_actionbar_logo;

  private ForgetPasswordHandler forgetPasswordHandler;
  private ChangePasswordPresenter changePasswordPresenter;

  /**
   * Collects the request fields from the bundle and the inputs; it is replaced by the bean
   * returned after a successful SMS send.
   */
  private ForgetpwdBean mForgetpwdBean = new ForgetpwdBean();

  /**
   * Seconds left before resend is allowed. The handler decrements it each tick, and 0 means the
   * resend button is enabled.
   */
  private int countdownSeconds = 60;
  /**
   * True while the password is masked; switchPasswordHidden flips it along with the display and
   * icon.
   */
  private boolean isHidden = true;

  public ResetPasswordDialog(Activity activity, Bundle bundle) {
    super(activity, bundle);
  }

  @Override
  protected void setLayout() {
    setContentView(2131230774);
    ButterKnife.bind(this);
  }

  @Override
  protected void initView() {
    super.initView();

    // The same filter is applied to both input fields.
    et_password.setFilters(new InputFilter[] {filter});
    et_captcha.setFilters(new InputFilter[] {filter});

    img_actionbar_logo.setVisibility(View.GONE);
    tv_title.setVisibility(View.VISIBLE);

    tv_title.setText(mActivity.getString(2131361943));

    forgetPasswordHandler = new ForgetPasswordHandler(this);
    // The countdown starts as soon as the dialog opens, so resend is disabled at first and the
    // button shows 60s, then counts down.
    forgetPasswordHandler.sendEmptyMessage(UPDATE_TEXT_MESSAGE);
    changePasswordPresenter = new ChangePasswordPresenter(this);

    // The passport id fills both the bean and the tips text. A passportDisplay value read further
    // down replaces the tips text, because it is applied later.
    if (!TextUtils.isEmpty(mBundle.getString("passportId"))) {
      mForgetpwdBean.setPassportId(mBundle.getString("passportId"));
      tv_tips.setText(
          String.format(
              mActivity.getString(2131361880),
              mBundle.getString("passportId")));
    }

    if (!TextUtils.isEmpty(mBundle.getString("email"))) {
      mForgetpwdBean.setEmail(mBundle.getString("email"));
    }
    if (!TextUtils.isEmpty(mBundle.getString("phone"))) {
      mForgetpwdBean.setPhoneNumber(mBundle.getString("phone"));
    }

    if (!TextUtils.isEmpty(mBundle.getString("passportDisplay"))) {
      tv_tips.setText(
          String.format(
              mActivity.getString(2131361880),
              mBundle.getString("passportDisplay")));
    }
  }

  public void onBack() {
    DialogManager.dismissDialog(this);
  }

  /**
   * Windows are closed and the cancel event reported before the callback is sent; code 20 is set
   * only when no account uid exists.
   */
  public void onClose() {
    DialogManager.closeAllWindows();
    if (KingSoftAccountData.getInstance().getUid() == null) {
      ActionCallback.setCallback(20);
    }
    // Report that the user cancelled the password reset
    KSReporter.getInstance().ksForgotPwdCancel();
    ActionCallback.sendCallback();
  }

  /**
   * The result arrives asynchronously in sendForgetPasswordSmsSuccess or
   * sendForgetPasswordSmsFail.
   */
  public void sendSmsCaptcha() {
    changePasswordPresenter.sendForgetPasswordSms(mActivity, mForgetpwdBean);
  }

  public void confirmResetPassword() {

    // Both values are trimmed; only the password is validated locally, and the captcha is checked
    // by the server.
    String captcha = et_captcha.getText().toString().trim();
    String password = et_password.getText().toString().trim();

    // Report the start of code and password verification
    KSReporter.getInstance().ksForgotPwdVerifySmsPswBegin();

    // A rejected password marks the field with the error background, reports code 9999 and stops
    // here without sending a request.
    if (!StringUtil.isPasswordRegular(mActivity, password)) {
      et_password.setBackground(
          mActivity.getDrawable(2131034160));
      // Report that the password format check failed
      KSReporter.getInstance().ksForgotPwdVerifySmsPswFail(9999, "密码格式不正确");
      return;
    }

    mForgetpwdBean.setVerifCode(captcha);
    mForgetpwdBean.setPwd(password);
    // The outcome arrives in resetPasswordSuccess or resetPasswordFail.
    changePasswordPresenter.changePassword(mActivity, mForgetpwdBean);
  }

  /**
   * Any edit restores normal backgrounds on both fields, clearing error marks. Confirm is enabled
   * only when this field and the password are both non-empty. For example, with captcha "12" and
   * password "abc" it is enabled, and emptying the captcha disables it and hides the clear icon.
   */
  public void onCaptchaChanged(CharSequence s, int start, int before, int count) {
    et_captcha.setBackground(
        mActivity.getDrawable(2131034162));
    et_password.setBackground(
        mActivity.getDrawable(2131034162));
    if (StringUtil.isNotEmpty(s)) {
      img_clear.setVisibility(View.VISIBLE);
      if (StringUtil.isNotEmpty(et_password.getText().toString())) {
        bt_confirm.setEnabled(true);
      }
    } else {
      bt_confirm.setEnabled(false);
      img_clear.setVisibility(View.GONE);
    }
  }

  /**
   * Mirrors onCaptchaChanged: the eye icon shows only while the password has text, and confirm
   * needs both fields non-empty.
   */
  public void onPasswordChanged(CharSequence s, int start, int before, int count) {
    et_captcha.setBackground(
        mActivity.getDrawable(2131034162));
    et_password.setBackground(
        mActivity.getDrawable(2131034162));
    if (StringUtil.isNotEmpty(s)) {
      img_switch_hidden.setVisibility(View.VISIBLE);
      if (StringUtil.isNotEmpty(et_captcha.getText().toString())) {
        bt_confirm.setEnabled(true);
      }
    } else {
      bt_confirm.setEnabled(false);
      img_switch_hidden.setVisibility(View.GONE);
    }
  }

  public void onClickClearBtn() {
    et_captcha.setText("");
  }

  /**
   * Swapping the transformation method changes how the field renders, so the cursor is moved back
   * to the end afterwards.
   */
  public void switchPasswordHidden() {
    if (isHidden) {
      // Display password
      et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      img_switch_hidden.setImageResource(2131296279);
      isHidden = false;
    } else {
      // Hide password
      et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
      img_switch_hidden.setImageResource(2131296266);
      isHidden = true;
    }
    // Set cursor to end of text
    et_password.setSelection(et_password.getText().toString().length());
  }

  @Override
  public void sendForgetPasswordSmsSuccess(int code, ForgetpwdBean forgetpwdBean) {
    // Later reads such as getPassportDisplay and getPassportId use the server-returned bean from
    // here on.
    mForgetpwdBean = forgetpwdBean;
    updateResetPassword();
  }

  @Override
  public void sendForgetPasswordSmsFail(int code, String msg) {
    ToastUtil.showToast(mActivity, msg, Toast.LENGTH_LONG);
    // On failure the toast is shown and the callback is sent, but the dialog stays open.
    ActionCallback.sendCallback();
  }

  @Override
  public void resetPasswordSuccess(int code, String msg) {
    DialogManager.closeAllWindows();
    // The passport id from the current bean is passed as the "account" extra to the account switch
    // screen.
    AndroidUtil.intent(mActivity, SwitchAccountActivity.class, "account", mForgetpwdBean.getPassportId());
    // Report that verification succeeded
    KSReporter.getInstance().ksForgotPwdVerifySmsPswSuccess();
    // Report that the password was reset
    KSReporter.getInstance().ksForgotPwdSuccess();
  }

  @Override
  public void resetPasswordFail(int code, String msg) {
    // Only code 602 marks the captcha field as wrong; every failure shows the server message and
    // reports the code.
    if (code == 602) {
      et_captcha.setBackground(
          mActivity.getDrawable(2131034160));
    }
    ToastUtil.showToast(mActivity, msg, Toast.LENGTH_LONG);
    // Report that verification failed
    KSReporter.getInstance().ksForgotPwdVerifySmsPswFail(code, msg);
  }

  private void updateResetPassword() {
    String passportDisplay = mForgetpwdBean.getPassportDisplay();
    tv_tips.setText(String.format(mActivity.getString(2131361880), passportDisplay));
    resetCaptcha();
  }

  /**
   * A running countdown is not reset, only resumed. At 0 it restarts from 60 and shows "60s". At
   * 25 the message continues from 25, because the handler drops any pending tick first.
   */
  public void resetCaptcha() {
    // Restart the countdown once it has run out
    if (countdownSeconds == 0) {
      countdownSeconds = 60;
    }
    forgetPasswordHandler.sendEmptyMessage(UPDATE_TEXT_MESSAGE);
  }

  /**
   * Holds the dialog through a SoftReference, so queued delayed ticks do not keep it strongly
   * reachable; once the reference is cleared, messages are ignored.
   */
  private static class ForgetPasswordHandler extends Handler {
    /** Dialog whose resend countdown is updated */
    private SoftReference<ResetPasswordDialog> softReference;

    public ForgetPasswordHandler(ResetPasswordDialog resetPasswordDialog) {
      softReference = new SoftReference<>(resetPasswordDialog);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // Each access below calls get() again; this check guards the whole tick.
      if (softReference != null && softReference.get() != null) {
        switch (msg.what) {
          case UPDATE_TEXT_MESSAGE:
            // Countdown resend code
            if (softReference.get().countdownSeconds > 0) {
              // Removing any pending tick before scheduling the next keeps a single one-second
              // chain, even when resetCaptcha posts an extra message mid-countdown.
              softReference.get().forgetPasswordHandler.removeMessages(UPDATE_TEXT_MESSAGE);
              // Update button text and state
              softReference
                  .get()
                  .bt_resend
                  .setText(softReference.get().countdownSeconds + "s");
              softReference.get().bt_resend.setEnabled(false);
              // Trace: 60 is shown as "60s", then becomes 59, and so on; "1s" becomes 0, and the
              // next tick takes the else branch and re-enables resend, so the button is disabled
              // for 60 ticks.
              softReference.get().countdownSeconds--;
              // One second later, send message again
              softReference.get().forgetPasswordHandler.sendEmptyMessageDelayed(
                  UPDATE_TEXT_MESSAGE, UPDATE_SEND_TIMER);
            } else {
              // The resend label is looked up by resource name through RUtil, not by a fixed id.
              softReference
                  .get()
                  .bt_resend
                  .setText(
                      softReference
                          .get()
                          .mActivity
                          .getString(RUtil.getString(softReference.get().mActivity, "ks_message_resend")));
              softReference.get().bt_resend.setEnabled(true);
            }
            break;
        }
      }
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    // The presenter is created in initView, so this relies on initView having run before the
    // dialog stops.
    changePasswordPresenter.dispose();
  }
}
