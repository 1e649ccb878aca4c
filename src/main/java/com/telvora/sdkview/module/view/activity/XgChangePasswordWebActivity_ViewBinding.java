/*
 * Binds the reload-tip view into the password page and wires two clicks, one calling close() and
 * the other reLoad(), each through a debouncing listener. The clicked views are kept so that
 * unbind can detach their listeners, and unbind may run only once.
 */
package com.telvora.sdkview.module.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class XgChangePasswordWebActivity_ViewBinding implements Unbinder {
  private XgChangePasswordWebActivity target;

  /**
   * Kept only so that unbind can remove the listener that calls close().
   */
  private View view2131427432;

  /**
   * Kept only so that unbind can remove the listener that calls reLoad().
   */
  private View view2131427359;

  public XgChangePasswordWebActivity_ViewBinding(XgChangePasswordWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XgChangePasswordWebActivity_ViewBinding(final XgChangePasswordWebActivity target,
      View source) {
    this.target = target;

    View view;
    target.rl_reload_tip = Utils.findRequiredView(source, 2131099889, "field 'rl_reload_tip'");
    view = Utils.findRequiredView(source, 2131099824, "method 'close'");
    view2131427432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, 2131099774, "method 'reLoad'");
    view2131427359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reLoad();
      }
    });
  }

  @Override
  public void unbind() {
    XgChangePasswordWebActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_reload_tip = null;

    view2131427432.setOnClickListener(null);
    view2131427432 = null;
    view2131427359.setOnClickListener(null);
    view2131427359 = null;
  }
}
