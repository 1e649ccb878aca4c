/*
 * Binds the confirm button of AntiAddictionExitDialog. It stores the button in the dialog's
 * bt_confirm field and routes its clicks to onClickConfirm. unbind reverses both steps and may run
 * only once.
 */
package com.telvora.sdkview.module.view.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvora.sdkview.R;

public class AntiAddictionExitDialog_ViewBinding implements Unbinder {
  private AntiAddictionExitDialog target;

  private View btConfirmView;

  public AntiAddictionExitDialog_ViewBinding(AntiAddictionExitDialog target) {
    // With only the dialog given, the lookup runs under its window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AntiAddictionExitDialog_ViewBinding(final AntiAddictionExitDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. A missing view raises an exception
    // whose message includes this description.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'bt_confirm' and method 'onClickConfirm'");
    target.bt_confirm = Utils.castView(view, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
    btConfirmView = view;
    // Debouncing drops rapid repeated taps before they reach onClickConfirm, which logs out and
    // exits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    AntiAddictionExitDialog target = this.target;
    // target is nulled by the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_confirm = null;

    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
