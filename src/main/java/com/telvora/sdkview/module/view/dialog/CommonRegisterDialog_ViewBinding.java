/*
 * Connects CommonRegisterDialog's fields to views in its layout and routes user actions to its
 * handler methods. The constructor looks up each required view by id, casts it to the field's type
 * and stores it on the dialog. It then attaches either a debounced click listener or a TextWatcher
 * that forwards to onBack, onClose, onAccountChanged, onPasswordChanged, onClickNext,
 * onClickSwitchHidden, onClickClearBtn or onClickPhoneRegister. The private fields keep each view
 * that received a listener so unbind can detach it. unbind clears the dialog's fields and those
 * listeners, and can run only once.
 */
package com.telvora.sdkview.module.view.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvora.sdkview.R;

public class CommonRegisterDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private CommonRegisterDialog target;

  private View imgBackView;

  private View imgCloseView;

  private TextWatcher etAccountTextWatcher;

  private View etAccountView;

  private TextWatcher etPasswordTextWatcher;

  private View etPasswordView;

  private View btNextView;

  private View imgSwitchHiddenView;

  private View imgClearView;

  private View phoneRegisterView;

  public CommonRegisterDialog_ViewBinding(CommonRegisterDialog target) {
    // With no explicit root, the dialog window's decor view is searched, so the layout must
    // already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public CommonRegisterDialog_ViewBinding(final CommonRegisterDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is absent from source; the
    // quoted text names the field or method in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onBack'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still
    // pending, so a fast double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClose'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClose();
      }
    });
    target.img_actionbar_logo = Utils.findRequiredViewAsType(source, R.id.img_actionbar_logo, "field 'img_actionbar_logo'", ImageView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_account, "field 'et_account' and method 'onAccountChanged'");
    // et_account is bound as a TextView, which covers the setText, getText and setFilters calls
    // the dialog makes on it.
    target.et_account = Utils.castView(view, R.id.et_account, "field 'et_account'", TextView.class);
    etAccountView = view;
    // Only onTextChanged forwards to the dialog; the before and after hooks are left empty. The
    // watcher instance is stored so unbind can remove this same one.
    etAccountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onAccountChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etAccountTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'et_password' and method 'onPasswordChanged'");
    // et_password is cast to EditText because the dialog calls setSelection on it.
    target.et_password = Utils.castView(view, R.id.et_password, "field 'et_password'", EditText.class);
    etPasswordView = view;
    // Same forwarding pattern as the account watcher, routed to onPasswordChanged with the same
    // arguments.
    etPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPasswordChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'onClickNext'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", TextView.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_switch_hidden, "field 'img_switch_hidden' and method 'onClickSwitchHidden'");
    target.img_switch_hidden = Utils.castView(view, R.id.img_switch_hidden, "field 'img_switch_hidden'", ImageView.class);
    imgSwitchHiddenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSwitchHidden();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'img_clear' and method 'onClickClearBtn'");
    target.img_clear = Utils.castView(view, R.id.img_clear, "field 'img_clear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickClearBtn();
      }
    });
    // The phone-register link is bound only for its click. The dialog has no field for it, so
    // unbind clears just its listener.
    view = Utils.findRequiredView(source, R.id.tv_phone_register, "method 'onClickPhoneRegister'");
    phoneRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPhoneRegister();
      }
    });
  }

  @Override
  public void unbind() {
    CommonRegisterDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the dialog's references to every view this binding set on it.
    target.tv_title = null;
    target.img_back = null;
    target.img_close = null;
    target.img_actionbar_logo = null;
    target.tv_tips = null;
    target.et_account = null;
    target.et_password = null;
    target.bt_next = null;
    target.img_switch_hidden = null;
    target.img_clear = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    ((TextView) etAccountView).removeTextChangedListener(etAccountTextWatcher);
    etAccountTextWatcher = null;
    etAccountView = null;
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
    etPasswordTextWatcher = null;
    etPasswordView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
    imgSwitchHiddenView.setOnClickListener(null);
    imgSwitchHiddenView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    phoneRegisterView.setOnClickListener(null);
    phoneRegisterView = null;
  }
}
