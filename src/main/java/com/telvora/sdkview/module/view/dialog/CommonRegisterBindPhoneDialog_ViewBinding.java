/*
 * Binds CommonRegisterBindPhoneDialog to its layout for ButterKnife. The constructor fills every
 * view field the dialog reads and attaches debounced click listeners for back, close, resend, next
 * and the two clear icons. It also adds text watchers on the phone and code fields that forward
 * only onTextChanged. unbind nulls the fields, removes each listener or watcher it added, and can
 * run once.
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

public class CommonRegisterBindPhoneDialog_ViewBinding implements Unbinder {
  private CommonRegisterBindPhoneDialog target;

  private View backView;

  private View closeView;

  private View phoneView;

  /**
   * Kept so unbind can remove exactly this watcher, since a text view can hold several watchers at
   * once.
   */
  private TextWatcher phoneTextWatcher;

  private View resendView;

  private View captchaView;

  private TextWatcher captchaTextWatcher;

  private View nextView;

  private View phoneClearView;

  private View captchaClearView;

  public CommonRegisterBindPhoneDialog_ViewBinding(CommonRegisterBindPhoneDialog target) {
    // Searches from the window's decor view, so the layout must be set before binding, as
    // setLayout does.
    this(target, target.getWindow().getDecorView());
  }

  public CommonRegisterBindPhoneDialog_ViewBinding(final CommonRegisterBindPhoneDialog target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // One lookup serves both the field and the click method; castView then checks that the view is
    // an ImageView and throws if not.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onBack'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClose'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
    // The logo is bound only as a field; the dialog's initView hides it and shows the text title
    // instead.
    target.img_actionbar_logo = Utils.findRequiredViewAsType(source, R.id.img_actionbar_logo, "field 'img_actionbar_logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'et_phone' and method 'onPhoneChanged'");
    target.et_phone = Utils.castView(view, R.id.et_phone, "field 'et_phone'", EditText.class);
    phoneView = view;
    // Only onTextChanged is forwarded; the other two callbacks are empty, and the dialog's handler
    // receives the text as it stands after each change.
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPhoneChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    // The resend button gets a click listener only; the dialog's watcher and countdown handler
    // drive its enabled state.
    view = Utils.findRequiredView(source, R.id.bt_resend, "field 'bt_resend' and method 'onClickResend'");
    target.bt_resend = Utils.castView(view, R.id.bt_resend, "field 'bt_resend'", Button.class);
    resendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickResend();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_captcha, "field 'et_captcha' and method 'onCaptchaChanged'");
    target.et_captcha = Utils.castView(view, R.id.et_captcha, "field 'et_captcha'", EditText.class);
    captchaView = view;
    captchaTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCaptchaChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(captchaTextWatcher);
    // The dialog's watchers keep this button disabled until both fields hold text, and a disabled
    // button receives no clicks.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'onClickNextStep'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNextStep();
      }
    });
    // Clicking a clear icon empties its field, which in turn fires that field's watcher.
    view = Utils.findRequiredView(source, R.id.img_phone_clear, "field 'img_phone_clear' and method 'onPhoneClear'");
    target.img_phone_clear = Utils.castView(view, R.id.img_phone_clear, "field 'img_phone_clear'", ImageView.class);
    phoneClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhoneClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_captcha_clear, "field 'img_captcha_clear' and method 'onCaptchaClear'");
    target.img_captcha_clear = Utils.castView(view, R.id.img_captcha_clear, "field 'img_captcha_clear'", ImageView.class);
    captchaClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCaptchaClear();
      }
    });
    // The field tv_tips is bound to the tv_adult_tips id, so the names differ between code and
    // layout.
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_adult_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonRegisterBindPhoneDialog target = this.target;
    // A second unbind fails here rather than working on views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.img_back = null;
    target.img_close = null;
    target.img_actionbar_logo = null;
    target.et_phone = null;
    target.bt_resend = null;
    target.et_captcha = null;
    target.bt_next = null;
    target.img_phone_clear = null;
    target.img_captcha_clear = null;
    target.tv_tips = null;

    // Each click listener is cleared and each watcher removed from its view before the reference
    // is dropped, so the views no longer call into the dialog.
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
    phoneTextWatcher = null;
    phoneView = null;
    resendView.setOnClickListener(null);
    resendView = null;
    ((TextView) captchaView).removeTextChangedListener(captchaTextWatcher);
    captchaTextWatcher = null;
    captchaView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    phoneClearView.setOnClickListener(null);
    phoneClearView = null;
    captchaClearView.setOnClickListener(null);
    captchaClearView = null;
  }
}
