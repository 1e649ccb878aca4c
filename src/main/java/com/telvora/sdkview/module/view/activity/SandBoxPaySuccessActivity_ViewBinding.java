/*
 * ButterKnife binding for SandBoxPaySuccessActivity: it fills the four public label fields from
 * the layout. It routes clicks on btn_finish and btn_cancel to onClickFinish and onClickCancel,
 * both guarded against rapid repeat taps. unbind nulls the labels and removes the two listeners,
 * and it throws if called a second time.
 */
package com.telvora.sdkview.module.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvora.sdkview.R;

public class SandBoxPaySuccessActivity_ViewBinding implements Unbinder {
  private SandBoxPaySuccessActivity target;

  /**
   * Held only so unbind can detach its listener.
   */
  private View viewFinish;

  private View viewCancel;

  public SandBoxPaySuccessActivity_ViewBinding(SandBoxPaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SandBoxPaySuccessActivity_ViewBinding(final SandBoxPaySuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_productName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tv_productName'", TextView.class);
    target.tv_productPrice = Utils.findRequiredViewAsType(source, R.id.tv_productPrice, "field 'tv_productPrice'", TextView.class);
    target.tv_productDesc = Utils.findRequiredViewAsType(source, R.id.tv_productDesc, "field 'tv_productDesc'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    // Both buttons are required; a layout without either id fails at bind time with this
    // description.
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClickFinish'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFinish();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickCancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    SandBoxPaySuccessActivity target = this.target;
    // target is nulled right after this check, so the check catches a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_productName = null;
    target.tv_productPrice = null;
    target.tv_productDesc = null;
    target.tv_account = null;

    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
