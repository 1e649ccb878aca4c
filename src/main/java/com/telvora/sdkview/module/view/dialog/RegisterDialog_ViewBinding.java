/*
 * Connects a RegisterDialog to its layout. Three views are assigned to the dialog's fields, and
 * four clickable views get debounced listeners that call the dialog's handlers. The binder keeps
 * those four views so unbind can detach their listeners after clearing the dialog's fields. unbind
 * must be called at most once after construction.
 */
package com.telvora.sdkview.module.view.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterDialog_ViewBinding implements Unbinder {
  private RegisterDialog target;

  private View viewImgBack;

  private View viewImgClose;

  private View viewCommonRegister;

  private View viewPhoneRegister;

  public RegisterDialog_ViewBinding(RegisterDialog target) {
    // The dialog's decor view is the lookup root, so the content view must already be set, as
    // RegisterDialog.setLayout does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterDialog_ViewBinding(final RegisterDialog target, View source) {
    this.target = target;

    target.cb_agreement = Utils.findRequiredViewAsType(source, 2131099785, "field 'cb_agreement'", CheckBox.class);
    target.rl_user_agreement = Utils.findRequiredViewAsType(source, 2131099892, "field 'rl_user_agreement'", RelativeLayout.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, 2131099907, "field 'tv_agreement'", TextView.class);
    View view;
    // The four clickable views are bound for their handlers only and are never stored in dialog
    // fields, so this binder is the only holder needed to detach them.
    view = Utils.findRequiredView(source, 2131099800, "method 'onBack'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, 2131099801, "method 'onClose'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    // The common and phone register buttons route to the handlers that check the agreement box
    // before opening the next dialog.
    view = Utils.findRequiredView(source, 2131099782, "method 'onClickCommonRegister'");
    viewCommonRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommonRegister();
      }
    });
    view = Utils.findRequiredView(source, 2131099784, "method 'onClickPhoneRegister'");
    viewPhoneRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoneRegister();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterDialog target = this.target;
    // A second call finds target already null and throws instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_agreement = null;
    target.rl_user_agreement = null;
    target.tv_agreement = null;

    // Removing the click listeners stops the views from calling into the dialog after unbinding.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewCommonRegister.setOnClickListener(null);
    viewCommonRegister = null;
    viewPhoneRegister.setOnClickListener(null);
    viewPhoneRegister = null;
  }
}
