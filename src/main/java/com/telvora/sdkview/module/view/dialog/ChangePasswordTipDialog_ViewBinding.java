/*
 * Wires a ChangePasswordTipDialog to its layout for ButterKnife. The constructor looks up the tip
 * text view and stores it in the dialog's mTipView. It also finds the two dialog buttons and
 * routes debounced clicks to changePassword and cancel. unbind reverses every step and may run
 * only once.
 */
package com.telvora.sdkview.module.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvora.sdkview.R;

public class ChangePasswordTipDialog_ViewBinding implements Unbinder {
  private ChangePasswordTipDialog target;

  private View changePasswordView;

  private View cancelView;

  public ChangePasswordTipDialog_ViewBinding(ChangePasswordTipDialog target) {
    // Searches from the window's decor view, so the dialog's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordTipDialog_ViewBinding(final ChangePasswordTipDialog target, View source) {
    this.target = target;

    View view;
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tv_change_tip, "field 'mTipView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_dialog_okBtn, "method 'changePassword'");
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dialog_cancelBtn, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordTipDialog target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipView = null;

    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
