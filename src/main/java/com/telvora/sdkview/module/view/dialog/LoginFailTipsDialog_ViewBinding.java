/*
 * Generated ButterKnife binder for LoginFailTipsDialog. It assigns four view fields from the decor
 * view with no listeners. It attaches one debounced click listener to the confirm view, which has
 * no field, forwarding to onClickConfirm. unbind nulls the fields and removes that listener.
 */
package com.telvora.sdkview.module.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginFailTipsDialog_ViewBinding implements Unbinder {
  private LoginFailTipsDialog target;

  /**
   * The only view with a listener, kept so unbind can detach it.
   */
  private View view2131099696;

  public LoginFailTipsDialog_ViewBinding(LoginFailTipsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginFailTipsDialog_ViewBinding(final LoginFailTipsDialog target, View source) {
    this.target = target;

    View view;
    // These ids match the action-bar icon ids bound in the other dialogs. Here they are only
    // fields, which the dialog hides in initView.
    target.img_back = Utils.findRequiredViewAsType(source, 2131099800, "field 'img_back'", ImageView.class);
    target.img_close = Utils.findRequiredViewAsType(source, 2131099801, "field 'img_close'", ImageView.class);
    target.ks_actionbar_title = Utils.findRequiredViewAsType(source, 2131099906, "field 'ks_actionbar_title'", TextView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, 2131099924, "field 'tv_msg'", TextView.class);
    // Bound for its click alone, so the dialog has no field for this view.
    view = Utils.findRequiredView(source, 2131099696, "method 'onClickConfirm'");
    view2131099696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFailTipsDialog target = this.target;
    // Throws if bindings were already cleared, so unbind runs at most once per binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.img_close = null;
    target.ks_actionbar_title = null;
    target.tv_msg = null;

    view2131099696.setOnClickListener(null);
    view2131099696 = null;
  }
}
