/*
 * Binds ForceChangePasswordDialog by filling mTipView from the layout and routing debounced clicks
 * on the confirm and close views to confirm and close. The two clicked views are kept so unbind
 * can detach their listeners. unbind also nulls mTipView and throws if run a second time.
 */
package com.telvora.sdkview.module.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvora.sdkview.R;

public class ForceChangePasswordDialog_ViewBinding implements Unbinder {
  private ForceChangePasswordDialog target;

  private View confirmView;

  private View closeView;

  public ForceChangePasswordDialog_ViewBinding(ForceChangePasswordDialog target) {
    // Searches the dialog window's decor view, which holds the layout that setLayout sets before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public ForceChangePasswordDialog_ViewBinding(final ForceChangePasswordDialog target,
      View source) {
    this.target = target;

    View view;
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'mTipView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.confirm();
      }
    });
    // close is attached to the view with id img_close. The dialog has no field for it, so only the
    // listener is cleared on unbind.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    ForceChangePasswordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
