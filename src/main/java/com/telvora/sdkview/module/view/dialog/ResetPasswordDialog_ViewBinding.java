/*
 * Wires the views of ResetPasswordDialog's layout into its fields and routes their events to its
 * methods. Taps on back, close, clear, the password switch, resend and confirm call onBack,
 * onClose, onClickClearBtn, switchPasswordHidden, sendSmsCaptcha and confirmResetPassword. Typing
 * in the captcha and password boxes calls onCaptchaChanged and onPasswordChanged. The constructor
 * makes every lookup and registration at once, and unbind undoes them, so the two run in that
 * order and unbind runs once.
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

public class ResetPasswordDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  private ResetPasswordDialog target;

  /**
   * Each view field like this one keeps a view that received a listener, so unbind can detach that
   * listener without looking the view up again.
   */
  private View view7f0900c0;

  private View view7f0900c1;

  private View view7f09009c;

  private View view7f0900d3;

  private View view7f0900b8;

  /**
   * Holds the exact watcher added to et_captcha, because removeTextChangedListener only removes a
   * watcher passed by the same reference.
   */
  private TextWatcher view7f0900b8TextWatcher;

  private View view7f0900bb;

  private TextWatcher view7f0900bbTextWatcher;

  private View view7f090097;

  private View view7f0900b7;

  /**
   * Looks views up under the dialog window's decor view, so the dialog's content view must already
   * be set or the required lookups fail.
   */
  public ResetPasswordDialog_ViewBinding(ResetPasswordDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordDialog_ViewBinding(final ResetPasswordDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Views that also get a listener are found as a plain View and then cast, so the same
    // reference can be kept for unbind; a wrong type still fails here.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onBack'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f0900c0 = view;
    // DebouncingOnClickListener forwards a tap through doClick and ignores further taps until that
    // one has been dispatched, so a quick double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClose'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    view7f0900c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    target.img_actionbar_logo = Utils.findRequiredViewAsType(source, R.id.img_actionbar_logo, "field 'img_actionbar_logo'", ImageView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'img_clear' and method 'onClickClearBtn'");
    target.img_clear = Utils.castView(view, R.id.img_clear, "field 'img_clear'", ImageView.class);
    view7f09009c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_switch_hidden, "field 'img_switch_hidden' and method 'switchPasswordHidden'");
    target.img_switch_hidden = Utils.castView(view, R.id.img_switch_hidden, "field 'img_switch_hidden'", ImageView.class);
    view7f0900d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchPasswordHidden();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_captcha, "field 'et_captcha' and method 'onCaptchaChanged'");
    target.et_captcha = Utils.castView(view, R.id.et_captcha, "field 'et_captcha'", EditText.class);
    view7f0900b8 = view;
    // Only onTextChanged is forwarded, with the text and its start, before and count values
    // unchanged; the before and after callbacks stay empty, so the dialog sees each edit once.
    view7f0900b8TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f0900b8TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'et_password' and method 'onPasswordChanged'");
    target.et_password = Utils.castView(view, R.id.et_password, "field 'et_password'", EditText.class);
    view7f0900bb = view;
    view7f0900bbTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0900bbTextWatcher);
    view = Utils.findRequiredView(source, R.id.bt_resend, "field 'bt_resend' and method 'sendSmsCaptcha'");
    target.bt_resend = Utils.castView(view, R.id.bt_resend, "field 'bt_resend'", Button.class);
    view7f090097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSmsCaptcha();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'bt_confirm' and method 'confirmResetPassword'");
    target.bt_confirm = Utils.castView(view, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
    view7f0900b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmResetPassword();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordDialog target = this.target;
    // A second call throws IllegalStateException rather than touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means the check above catches every later call.
    this.target = null;

    // Nulling the dialog's fields drops its references to the layout's views.
    target.tv_title = null;
    target.img_back = null;
    target.img_close = null;
    target.img_actionbar_logo = null;
    target.tv_tips = null;
    target.img_clear = null;
    target.img_switch_hidden = null;
    target.et_captcha = null;
    target.et_password = null;
    target.bt_resend = null;
    target.bt_confirm = null;

    // Each listener is removed through the stored view before that reference is dropped, since the
    // dialog's own fields are already null by now.
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;
    view7f09009c.setOnClickListener(null);
    view7f09009c = null;
    view7f0900d3.setOnClickListener(null);
    view7f0900d3 = null;
    ((TextView) view7f0900b8).removeTextChangedListener(view7f0900b8TextWatcher);
    // The watcher is removed with its stored instance before both references are nulled; nulling
    // it first would leave it attached to the EditText.
    view7f0900b8TextWatcher = null;
    view7f0900b8 = null;
    ((TextView) view7f0900bb).removeTextChangedListener(view7f0900bbTextWatcher);
    view7f0900bbTextWatcher = null;
    view7f0900bb = null;
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;
  }
}
