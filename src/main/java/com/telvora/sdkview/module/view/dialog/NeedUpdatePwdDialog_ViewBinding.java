/*
 * Generated ButterKnife binder for NeedUpdatePwdDialog. It looks up six views in the decor view,
 * and three of them also get debounced click listeners forwarding to onClickChangePwd,
 * onClickDealLater and onClose. unbind nulls all six fields and detaches those three listeners.
 */
package com.telvora.sdkview.module.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NeedUpdatePwdDialog_ViewBinding implements Unbinder {
  private NeedUpdatePwdDialog target;

  /**
   * Only the three clickable views are kept, for unbind.
   */
  private View view2131099769;

  private View view2131099918;

  private View view2131099801;

  public NeedUpdatePwdDialog_ViewBinding(NeedUpdatePwdDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public NeedUpdatePwdDialog_ViewBinding(final NeedUpdatePwdDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131099769, "field 'bt_changePwd' and method 'onClickChangePwd'");
    target.bt_changePwd = Utils.castView(view, 2131099769, "field 'bt_changePwd'", Button.class);
    view2131099769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangePwd();
      }
    });
    // tv_msg, tv_title and leftImageView are bound as fields only, with no listener.
    target.tv_msg = Utils.findRequiredViewAsType(source, 2131099924, "field 'tv_msg'", TextView.class);
    view = Utils.findRequiredView(source, 2131099918, "field 'tv_dealLater' and method 'onClickDealLater'");
    target.tv_dealLater = Utils.castView(view, 2131099918, "field 'tv_dealLater'", TextView.class);
    view2131099918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDealLater();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, 2131099906, "field 'tv_title'", TextView.class);
    target.leftImageView = Utils.findRequiredViewAsType(source, 2131099800, "field 'leftImageView'", ImageView.class);
    // The close listener is attached even when the force flag later hides this view, since hiding
    // happens afterwards in initView.
    view = Utils.findRequiredView(source, 2131099801, "field 'rightImageView' and method 'onClose'");
    target.rightImageView = Utils.castView(view, 2131099801, "field 'rightImageView'", ImageView.class);
    view2131099801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    NeedUpdatePwdDialog target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_changePwd = null;
    target.tv_msg = null;
    target.tv_dealLater = null;
    target.tv_title = null;
    target.leftImageView = null;
    target.rightImageView = null;

    // Each stored listener is detached before its reference is dropped.
    view2131099769.setOnClickListener(null);
    view2131099769 = null;
    view2131099918.setOnClickListener(null);
    view2131099918 = null;
    view2131099801.setOnClickListener(null);
    view2131099801 = null;
  }
}
