/*
 * Connects SandBoxPayConfirmDialog's layout to its public view fields and sends bt_finish taps to
 * onClickFinish. unbind clears these links, and it may run only once.
 */
package com.telvora.sdkview.module.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvora.sdkview.R;

public class SandBoxPayConfirmDialog_ViewBinding implements Unbinder {
  private SandBoxPayConfirmDialog target;

  /**
   * Only the finish button gets a listener, so it is the only view kept here for unbind.
   */
  private View view7f090079;

  public SandBoxPayConfirmDialog_ViewBinding(SandBoxPayConfirmDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SandBoxPayConfirmDialog_ViewBinding(final SandBoxPayConfirmDialog target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and method in the error thrown if bt_finish is missing or is
    // not a Button.
    view = Utils.findRequiredView(source, R.id.bt_finish, "field 'bt_finish' and method 'onClickFinish'");
    target.bt_finish = Utils.castView(view, R.id.bt_finish, "field 'bt_finish'", Button.class);
    view7f090079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish();
      }
    });
    target.tv_productName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tv_productName'", TextView.class);
    target.tv_productPrice = Utils.findRequiredViewAsType(source, R.id.tv_productPrice, "field 'tv_productPrice'", TextView.class);
    target.tv_productDesc = Utils.findRequiredViewAsType(source, R.id.tv_productDesc, "field 'tv_productDesc'", TextView.class);
    // The title field is bound to the shared tv_title id, not to an id named after the field.
    target.tv_actionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_actionBarTitle'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
  }

  @Override
  public void unbind() {
    SandBoxPayConfirmDialog target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_finish = null;
    target.tv_productName = null;
    target.tv_productPrice = null;
    target.tv_productDesc = null;
    target.tv_actionBarTitle = null;
    target.tv_account = null;

    // Removing the listener stops the button from calling onClickFinish on a dialog whose fields
    // are now null.
    view7f090079.setOnClickListener(null);
    view7f090079 = null;
  }
}
