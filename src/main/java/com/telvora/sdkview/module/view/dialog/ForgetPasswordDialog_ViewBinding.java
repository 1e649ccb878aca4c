/*
 * Generated ButterKnife binder for ForgetPasswordDialog. The constructor finds each view by id
 * under the root, casts it, and stores it in the dialog's fields. It attaches debounced click
 * listeners and a text watcher that forward to the dialog's handler methods. unbind clears those
 * fields and detaches every listener it added.
 */
package com.telvora.sdkview.module.view.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgetPasswordDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ForgetPasswordDialog target;

  /**
   * Views that received listeners are kept so unbind can detach them. Views bound only as fields
   * are not kept.
   */
  private View view2131099800;

  private View view2131099801;

  private View view2131099790;

  /**
   * The exact watcher instance is kept, because removeTextChangedListener needs the same object
   * that was added.
   */
  private TextWatcher view2131099790TextWatcher;

  private View view2131099771;

  private View view2131099708;

  public ForgetPasswordDialog_ViewBinding(ForgetPasswordDialog target) {
    // Uses the dialog window's decor view as the root for every lookup, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordDialog_ViewBinding(final ForgetPasswordDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, 2131099800, "field 'leftImageView' and method 'onBack'");
    target.leftImageView = Utils.castView(view, 2131099800, "field 'leftImageView'", ImageView.class);
    view2131099800 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap runs onBack
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, 2131099801, "field 'rightImageView' and method 'onClose'");
    target.rightImageView = Utils.castView(view, 2131099801, "field 'rightImageView'", ImageView.class);
    view2131099801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    // Field-only lookups attach no listener, so no view reference is kept for unbind.
    target.ks_actionbar_title = Utils.findRequiredViewAsType(source, 2131099906, "field 'ks_actionbar_title'", TextView.class);
    target.img_actionbar_logo = Utils.findRequiredViewAsType(source, 2131099802, "field 'img_actionbar_logo'", ImageView.class);
    view = Utils.findRequiredView(source, 2131099790, "field 'et_account' and method 'onAccountChanged'");
    target.et_account = Utils.castView(view, 2131099790, "field 'et_account'", EditText.class);
    view2131099790 = view;
    // Only onTextChanged forwards to the dialog; the other two callbacks do nothing.
    view2131099790TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAccountChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131099790TextWatcher);
    target.tv_agreement = Utils.findRequiredViewAsType(source, 2131099907, "field 'tv_agreement'", TextView.class);
    target.cb_agreement = Utils.findRequiredViewAsType(source, 2131099785, "field 'cb_agreement'", CheckBox.class);
    target.rl_user_agreement = Utils.findRequiredViewAsType(source, 2131099892, "field 'rl_user_agreement'", RelativeLayout.class);
    view = Utils.findRequiredView(source, 2131099771, "field 'bt_next' and method 'confirmForgotPassword'");
    target.bt_next = Utils.castView(view, 2131099771, "field 'bt_next'", Button.class);
    view2131099771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmForgotPassword();
      }
    });
    view = Utils.findRequiredView(source, 2131099708, "field 'img_clear' and method 'onClickClearBtn'");
    target.img_clear = Utils.castView(view, 2131099708, "field 'img_clear'", ImageView.class);
    view2131099708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearBtn();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the dialog from holding on to its views after unbinding.
    target.leftImageView = null;
    target.rightImageView = null;
    target.ks_actionbar_title = null;
    target.img_actionbar_logo = null;
    target.et_account = null;
    target.tv_agreement = null;
    target.cb_agreement = null;
    target.rl_user_agreement = null;
    target.bt_next = null;
    target.img_clear = null;

    view2131099800.setOnClickListener(null);
    view2131099800 = null;
    view2131099801.setOnClickListener(null);
    view2131099801 = null;
    ((TextView) view2131099790).removeTextChangedListener(view2131099790TextWatcher);
    view2131099790TextWatcher = null;
    view2131099790 = null;
    view2131099771.setOnClickListener(null);
    view2131099771 = null;
    view2131099708.setOnClickListener(null);
    view2131099708 = null;
  }
}
