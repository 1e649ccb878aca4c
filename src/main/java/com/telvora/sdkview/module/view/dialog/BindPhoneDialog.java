/*
 * Runs the phone-binding step: the user enters a phone number, requests an SMS code, enters the
 * code and confirms. Text watchers call onPhoneChanged and onCaptchaChanged, which enable the
 * buttons only while the needed fields hold text. The button handlers fill one shared
 * PhoneBindingBean with trimmed input and the passport id and pass it to PhoneBindingPresenter.
 * The IPhoneBindingView callbacks restyle fields on failure, start a resend countdown on
 * PhoneBindingHandler after a code is sent, or finish the flow after a bind.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.module.bean.PhoneBindingBean;
import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdk.utils.ToastUtil;
import com.telvora.sdkview.R;
import com.telvora.sdkview.module.KSGameSdk;
import com.telvora.sdkview.module.base.BaseDialog;
import com.telvora.sdkview.module.presenter.PhoneBindingPresenter;
import com.telvora.sdkview.module.view.IPhoneBindingView;

import java.lang.ref.SoftReference;

public class BindPhoneDialog extends BaseDialog implements IPhoneBindingView {
   /**
    * Seconds left before resend is allowed again; each tick shows and decrements it, and 0 means
    * the countdown has finished.
    */
   private int countdown = 60;
   /**
    * False from a successful code send until the countdown reaches 0; while false, typing a phone
    * number does not re-enable resend.
    */
   public boolean resendEnable = true;

   private static final int UPDATE_TEXT_MESSAGE = 1;//开发者自定义，唯一标示
   private static final int UPDATE_SEND_TIMER = 1000;

   // Drives the resend countdown once per second
   private static class PhoneBindingHandler extends Handler {
      /**
       * A soft reference keeps pending tick messages from holding the dialog strongly; ticks do
       * nothing once it has been cleared.
       */
      private SoftReference<BindPhoneDialog> softReference;

      public PhoneBindingHandler(BindPhoneDialog dialog) {
         softReference = new SoftReference<BindPhoneDialog>(dialog);
      }

      @Override
      public void handleMessage(Message msg) {
         super.handleMessage(msg);
         if (softReference != null && softReference.get() != null) {
            switch (msg.what) {
               case UPDATE_TEXT_MESSAGE:
                  // Starting from 60, the first tick shows "60s" and leaves 59, and so on until
                  // the tick showing "1s" leaves 0. The next tick, a second later, takes the else
                  // branch and restores the button.
                  if (softReference.get().countdown > 0) {
                     softReference.get().bt_resend.setText(softReference.get().countdown + "s");
                     softReference.get().bt_resend.setEnabled(false);
                     softReference.get().countdown--;
                     // Each tick schedules the next, so the chain stops only when countdown hits 0
                     // or the messages are removed.
                     softReference.get().phoneBindingHandler.sendEmptyMessageDelayed(UPDATE_TEXT_MESSAGE, UPDATE_SEND_TIMER);
                  } else {
                     softReference.get().resendEnable = true;
                     softReference.get().bt_resend.setText(softReference.get().mActivity.getString(2131361899));
                     softReference.get().bt_resend.setEnabled(true);
                  }

                  break;
               default:
                  break;
            }
         }
      }
   }

   private PhoneBindingHandler phoneBindingHandler;
   private PhoneBindingPresenter mPhoneBindingPresenter;
   private PhoneBindingBean mPhoneBindingBean;
   private String passportId;

   /**
    * Views are package-private so BindPhoneDialog_ViewBinding, in the same package, can assign and
    * clear them.
    */
   EditText et_phone;

   EditText et_captcha;

   Button bt_confirm;

   Button bt_resend;

   ImageView img_phone_clear;

   ImageView img_captcha_clear;

   TextView tv_title;

   ImageView img_back;

   ImageView img_close;

   ImageView img_actionbar_logo;

   RelativeLayout relativeLayout_all;

   public BindPhoneDialog(Activity activity, Bundle bundle) {
      super(activity, bundle);
   }

   @Override
   protected void setLayout() {
      setContentView(2131230757);
      // Binding must follow setContentView, because the binding searches the window's decor view
      // for these ids.
      ButterKnife.bind(this);
   }

   @Override
   protected void initData() {
      phoneBindingHandler = new PhoneBindingHandler(this);
      mPhoneBindingPresenter = new PhoneBindingPresenter(this);
      mPhoneBindingBean = new PhoneBindingBean();
      // Null if the bundle has no "account" entry; it is copied into the bean on every send and
      // bind.
      passportId = mBundle.getString("account");
   }

   @Override
   protected void initView() {
      super.initView();

      KSReporter.getInstance().ksBindPhoneBegin();
      tv_title.setText("绑定手机");
      img_actionbar_logo.setVisibility(View.GONE);
      tv_title.setVisibility(View.VISIBLE);

      et_phone.setFilters(new InputFilter[]{filter});
      et_captcha.setFilters(new InputFilter[]{filter});
      relativeLayout_all = findViewById(R.id.relativeLayout_all);
   }

   /**
    * Dismisses only this dialog, whereas onClose also sends the pending callback and closes all
    * windows.
    */
   public void onBack() {
      KSReporter.getInstance().ksBindPhoneCancel();
      DialogManager.dismissDialog(this);
   }

   public void onClose() {
      ActionCallback.sendCallback();
      DialogManager.closeAllWindows();
      KSReporter.getInstance().ksBindPhoneCancel();
   }

   public void onPhoneChanged(CharSequence s, int start, int before, int count) {
      // Any edit resets the field's background, undoing the drawable set by sendSmsCaptchaFailure.
      et_phone.setBackground(mActivity.getDrawable(2131034162));

      if (s.length() > 0) {
         img_phone_clear.setVisibility(View.VISIBLE);

         // Confirm is enabled only when the code field is also non-empty, and resend only when no
         // countdown is running.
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

   public void onCaptchaChanged(CharSequence s, int start, int before, int count) {
      et_captcha.setBackground(mActivity.getDrawable(2131034162));

      if (s.length() > 0) {
         img_captcha_clear.setVisibility(View.VISIBLE);

         if (!(et_phone.getText().toString().length() > 0)) {
            return;
         }
         bt_confirm.setEnabled(true);
      } else {
         bt_confirm.setEnabled(false);
         img_captcha_clear.setVisibility(View.GONE);
      }
   }

   /**
    * Setting empty text fires the watcher, so onCaptchaChanged hides this icon and disables
    * confirm.
    */
   public void onClickClearCaptchaBtn() {
      et_captcha.setText("");
   }

   public void onClickClearPhoneBtn() {
      et_phone.setText("");
   }

   public void sendSmsCaptcha() {
      // Only the phone and passport id are refreshed here; the countdown starts in
      // sendSmsCaptchaSuccess, not here.
      String phone = et_phone.getText().toString().trim();
      mPhoneBindingBean.setPassportId(passportId);
      mPhoneBindingBean.setPhone(phone);
      mPhoneBindingPresenter.doSendMsg(mActivity, mPhoneBindingBean);
   }

   public void onBindAccount() {
      String phone = et_phone.getText().toString().trim();
      String captcha = et_captcha.getText().toString().trim();
      mPhoneBindingBean.setPassportId(passportId);
      mPhoneBindingBean.setCaptcha(captcha);
      mPhoneBindingBean.setPhone(phone);
      // Captcha and token are set only here; phone and passport id are set again in case they
      // changed since sending.
      mPhoneBindingBean.setToken(KingSoftAccountData.getInstance().getToken());
      mPhoneBindingPresenter.doPhoneBinding(mActivity, mPhoneBindingBean);
   }

   @Override
   public void bindPhoneSuccess(int code, String message) {
      KingSoftAccountData.getInstance().setHasBindedPhone(true);

      // When ID verification is still needed, the verification dialog is opened and this dialog's
      // content is made invisible rather than dismissed. Otherwise the result callback is set and
      // sent and all windows close. Success is reported in both branches.
      if (KingSoftAccountData.getInstance().isNeedVerifyIdCard()) {
         (new AccountAuthenticationDialog(KSGameSdk.getInstance().getActivity(), null)).show();
         relativeLayout_all.setVisibility(View.INVISIBLE);
      } else {
         ActionCallback.setCallback(16, null);
         ActionCallback.sendCallback();
         DialogManager.closeAllWindows();
      }
      KSReporter.getInstance().ksBindPhoneSuccess();

   }

   @Override
   public void bindPhoneFailure(int code, String message) {
      // Marks the code field with a different drawable until the next edit resets it.
      et_captcha.setBackground(mActivity.getDrawable(2131034160));
      ToastUtil.showToast(mActivity, message, Toast.LENGTH_LONG);
      KSReporter.getInstance().ksBindPhoneFail(code, message);
   }

   @Override
   public void sendSmsCaptchaSuccess(int code, String message) {
      // Set before resetCaptcha so typing in the phone field cannot re-enable resend during the
      // countdown.
      resendEnable = false;
      resetCaptcha();
   }

   @Override
   public void sendSmsCaptchaFailure(int code, String message) {
      et_phone.setBackground(mActivity.getDrawable(2131034160));
      ToastUtil.showToast(mActivity, message, Toast.LENGTH_LONG);
   }

   public void resetCaptcha() {
      // Only a finished countdown is reset to 60; if ticks are still pending, the count carries on
      // from its current value.
      if (countdown == 0) {
         countdown = 60;
      }
      // The first tick runs at once, so the button disables without a one-second delay; a tick
      // chain already running is replaced.
      phoneBindingHandler.removeMessages(UPDATE_TEXT_MESSAGE);
      phoneBindingHandler.sendEmptyMessage(UPDATE_TEXT_MESSAGE);
   }

   @Override
   protected void onStop() {
      super.onStop();
      // Removing every pending message stops the countdown from touching views after the dialog
      // stops.
      phoneBindingHandler.removeCallbacksAndMessages(null);
      mPhoneBindingPresenter.dispose();
   }
}
