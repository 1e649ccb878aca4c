/*
 * Binds the switch-account screen's three text views and its root view into the activity's fields,
 * and clears them again on unbind. The one-argument constructor searches the window's decor view,
 * and unbind may run only once.
 */
package com.telvora.sdkview.module.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SwitchAccountActivity_ViewBinding implements Unbinder {
  private SwitchAccountActivity target;

  public SwitchAccountActivity_ViewBinding(SwitchAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws, naming the field, when its id is missing from the tree. A layout
   * without any one of these views therefore stops binding here rather than leaving that field
   * null.
   */
  public SwitchAccountActivity_ViewBinding(SwitchAccountActivity target, View source) {
    this.target = target;

    target.ks_account_text = Utils.findRequiredViewAsType(source, 2131099829, "field 'ks_account_text'", TextView.class);
    target.ks_switch_account_text = Utils.findRequiredViewAsType(source, 2131099841, "field 'ks_switch_account_text'", TextView.class);
    target.ks_tv_count_down = Utils.findRequiredViewAsType(source, 2131099845, "field 'ks_tv_count_down'", TextView.class);
    target.rootView = Utils.findRequiredView(source, 2131099891, "field 'rootView'");
  }

  @Override
  public void unbind() {
    SwitchAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ks_account_text = null;
    target.ks_switch_account_text = null;
    target.ks_tv_count_down = null;
    target.rootView = null;
  }
}
