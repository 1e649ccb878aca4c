/*
 * Binds the three time views of AntiAddictionRemindDialog into its fields, and sends the confirm
 * button's clicks to onClickConfirm. The dialog has no field for that button, so it is looked up
 * only as a click source. unbind clears the fields and the listener and may run only once.
 */
package com.telvora.sdkview.module.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvora.sdkview.R;

public class AntiAddictionRemindDialog_ViewBinding implements Unbinder {
  private AntiAddictionRemindDialog target;

  private View btConfirmView;

  public AntiAddictionRemindDialog_ViewBinding(AntiAddictionRemindDialog target) {
    // With only the dialog given, the views are searched under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AntiAddictionRemindDialog_ViewBinding(final AntiAddictionRemindDialog target, View source) {
    this.target = target;

    View view;
    // Each time view must exist in the layout. A missing one throws an exception that quotes the
    // field text given here.
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClickConfirm'");
    btConfirmView = view;
    // The debouncing listener drops rapid repeated taps before they reach onClickConfirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    AntiAddictionRemindDialog target = this.target;
    // target is nulled by the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_hour = null;
    target.tv_min = null;
    target.tv_second = null;

    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
