/*
 * Wires a BindPhoneDialog to its layout: ButterKnife.bind(this) in the dialog's setLayout creates
 * this binding over the window's decor view. It fills the dialog's view fields and routes clicks
 * and text changes to onBack, onClose, sendSmsCaptcha, onBindAccount, the two clear handlers and
 * the two change handlers. Beyond the views it shares with the account-binding dialog, it also
 * binds relativeLayout_all, which has no listener. unbind reverses this once, nulling the fields
 * and detaching every listener through the views kept here.
 */
package com.telvora.sdkview.module.view.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvora.sdkview.R;

public class BindPhoneDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private BindPhoneDialog target;

  public BindPhoneDialog_ViewBinding(BindPhoneDialog target) {
    // The decor view is searched, so setContentView must have run first, as it does in setLayout.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneDialog_ViewBinding(final BindPhoneDialog target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // The View is kept untyped for the listener and cast separately for the typed field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onBack'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // Debounced clicks call onBack, which dismisses only this dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClose'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    target.img_actionbar_logo = Utils.findRequiredViewAsType(source, R.id.img_actionbar_logo, "field 'img_actionbar_logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'et_phone' and method 'onPhoneChanged'");
    target.et_phone = Utils.castView(view, R.id.et_phone, "field 'et_phone'", EditText.class);
    etPhoneView = view;
    // Each keystroke reaches onPhoneChanged through onTextChanged, which also runs when the clear
    // icon empties the field.
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.bt_resend, "field 'bt_resend' and method 'sendSmsCaptcha'");
    target.bt_resend = Utils.castView(view, R.id.bt_resend, "field 'bt_resend'", Button.class);
    btResendView = view;
    // sendSmsCaptcha runs only while the button is enabled, which the countdown and onPhoneChanged
    // control.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSmsCaptcha();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_captcha, "field 'et_captcha' and method 'onCaptchaChanged'");
    target.et_captcha = Utils.castView(view, R.id.et_captcha, "field 'et_captcha'", EditText.class);
    etCaptchaView = view;
    // Edits to the code field reach onCaptchaChanged, which gates bt_confirm.
    captchaTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCaptchaChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(captchaTextWatcher);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'bt_confirm' and method 'onBindAccount'");
    target.bt_confirm = Utils.castView(view, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_phone_clear, "field 'img_phone_clear' and method 'onClickClearPhoneBtn'");
    target.img_phone_clear = Utils.castView(view, R.id.img_phone_clear, "field 'img_phone_clear'", ImageView.class);
    imgPhoneClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearPhoneBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_captcha_clear, "field 'img_captcha_clear' and method 'onClickClearCaptchaBtn'");
    target.img_captcha_clear = Utils.castView(view, R.id.img_captcha_clear, "field 'img_captcha_clear'", ImageView.class);
    imgCaptchaClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearCaptchaBtn();
      }
    });
    // Bound without a listener; bindPhoneSuccess hides it when opening identity verification, and
    // initView also looks it up by the same id.
    target.relativeLayout_all = Utils.findRequiredViewAsType(source, R.id.relativeLayout_all, "field 'relativeLayout_all'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copying and nulling target first makes a second unbind throw at the check below.
    BindPhoneDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.img_back = null;
    target.img_close = null;
    target.img_actionbar_logo = null;
    target.et_phone = null;
    target.bt_resend = null;
    target.et_captcha = null;
    target.bt_confirm = null;
    target.img_phone_clear = null;
    target.img_captcha_clear = null;
    // relativeLayout_all is cleared with the rest even though it had no listener.
    target.relativeLayout_all = null;

    // Clearing click listeners stops clicks from reaching the dialog after unbind.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    ((TextView) etPhoneView).removeTextChangedListener(phoneTextWatcher);
    // Detached with the instance added in the constructor, then dropped.
    phoneTextWatcher = null;
    etPhoneView = null;
    btResendView.setOnClickListener(null);
    btResendView = null;
    ((TextView) etCaptchaView).removeTextChangedListener(captchaTextWatcher);
    captchaTextWatcher = null;
    etCaptchaView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    imgPhoneClearView.setOnClickListener(null);
    imgPhoneClearView = null;
    imgCaptchaClearView.setOnClickListener(null);
    imgCaptchaClearView = null;
  }

  /**
   * References used only by unbind to find the views and watchers to detach.
   */
  private View imgBackView;

  private View imgCloseView;

  private View etPhoneView;

  private TextWatcher phoneTextWatcher;

  private View btResendView;

  private View etCaptchaView;

  private TextWatcher captchaTextWatcher;

  private View btConfirmView;

  private View imgPhoneClearView;

  private View imgCaptchaClearView;
}
