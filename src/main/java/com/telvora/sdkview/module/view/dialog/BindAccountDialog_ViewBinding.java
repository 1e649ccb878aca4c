/*
 * Connects a BindAccountDialog to the views of its layout and to its event handlers, in the shape
 * ButterKnife uses for generated bindings. The constructor looks up each required view by id and
 * stores it in the dialog's package-private field. Clickable views get a debounced click listener
 * and the two text fields get a TextWatcher, each forwarding to a dialog method. Every view that
 * gets a listener is also held in this object's own fields, so unbind can detach those listeners
 * after the dialog's fields are cleared. unbind may run only once per binding.
 */
package com.telvora.sdkview.module.view.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvora.sdkview.R;

public class BindAccountDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private BindAccountDialog target;

  /**
   * Searches the dialog window's decor view, so the dialog's content view must already be set or
   * the required lookups below throw.
   */
  public BindAccountDialog_ViewBinding(BindAccountDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindAccountDialog_ViewBinding(final BindAccountDialog target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw an exception that quotes this
    // description; tv_title has no handler, so only the field is set.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // Views with handlers are fetched untyped first, so the one View can be cast for the field and
    // also kept here for its listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onBack'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    // Kept so unbind can still reach the view after target.img_back has been nulled.
    imgBackView = view;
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
    // Field and watcher are kept as a pair, because removeTextChangedListener needs the very
    // watcher instance that was added.
    etPhoneView = view;
    // onTextChanged passes the text, start index, replaced length and new length straight to
    // onPhoneChanged; the before and after callbacks do nothing.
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSmsCaptcha();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_captcha, "field 'et_captcha' and method 'onCaptchaChanged'");
    target.et_captcha = Utils.castView(view, R.id.et_captcha, "field 'et_captcha'", EditText.class);
    etCaptchaView = view;
    // Same forwarding as the phone watcher, but to onCaptchaChanged.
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
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before any cleanup, so a second call
    // fails the check instead of working on nulled fields.
    BindAccountDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the dialog's references to its views.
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

    // Removing listeners stops the views from calling back into the dialog after unbind.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    ((TextView) etPhoneView).removeTextChangedListener(phoneTextWatcher);
    // The watcher is detached before its reference is dropped, since removal needs the same
    // instance.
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
   * Views and watchers that received listeners, set in the constructor and nulled by unbind.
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
