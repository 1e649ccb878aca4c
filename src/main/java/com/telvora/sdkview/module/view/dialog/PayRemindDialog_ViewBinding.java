/*
 * Binds PayRemindDialog's btn_know_clear view both as the bt_confirm field and as the trigger for
 * onClickConfirm. unbind clears both, and a second unbind throws.
 */
package com.telvora.sdkview.module.view.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvora.sdkview.R;

public class PayRemindDialog_ViewBinding implements Unbinder {
  private PayRemindDialog target;

  private View confirmView;

  public PayRemindDialog_ViewBinding(PayRemindDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayRemindDialog_ViewBinding(final PayRemindDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_know_clear, "field 'bt_confirm' and method 'onClickConfirm'");
    // castView reuses the view already found and checks that it is a Button.
    target.bt_confirm = Utils.castView(view, R.id.btn_know_clear, "field 'bt_confirm'", Button.class);
    confirmView = view;
    // A debounced listener, so a rapid double tap closes the notice and opens the payment screen
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    PayRemindDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_confirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
