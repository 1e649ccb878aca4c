/*
 * Links SecurityInfoDialog's package-visible view fields to its layout and routes clicks to its
 * methods. Back goes to onBack, close to onClose, bt_verified to verifyName, bt_bindPhone to
 * bindPhone and tv_cancelAccount to cancelAccount. Views without a listener are only assigned. The
 * five with one are also kept in fields here so unbind can detach them. The constructor must run
 * after the dialog's content view is set, and unbind may run once.
 */
package com.telvora.sdkview.module.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvora.sdkview.R;

public class SecurityInfoDialog_ViewBinding implements Unbinder {
  private SecurityInfoDialog target;

  /**
   * Kept only so unbind can clear this view's click listener; the other view fields below serve
   * the same purpose.
   */
  private View view7f0900c0;

  private View view7f0900c1;

  private View view7f090094;

  private View view7f09007d;

  private View view7f0900c2;

  public SecurityInfoDialog_ViewBinding(SecurityInfoDialog target) {
    // Uses the dialog window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SecurityInfoDialog_ViewBinding(final SecurityInfoDialog target, View source) {
    this.target = target;

    View view;
    // Throws on a missing or mistyped view, so any layout used with this dialog must define every
    // id bound here with the matching type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onBack'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClose'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    view7f0900c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    target.img_actionbar_logo = Utils.findRequiredViewAsType(source, R.id.img_actionbar_logo, "field 'img_actionbar_logo'", ImageView.class);
    target.rl_bindPhoneInfo = Utils.findRequiredViewAsType(source, R.id.rl_bindPhoneInfo, "field 'rl_bindPhoneInfo'", RelativeLayout.class);
    target.tv_bindPhoneInfo = Utils.findRequiredViewAsType(source, R.id.tv_bindPhoneInfo, "field 'tv_bindPhoneInfo'", TextView.class);
    target.rl_verifiedInfo = Utils.findRequiredViewAsType(source, R.id.rl_verifiedInfo, "field 'rl_verifiedInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_verified, "field 'bt_verified' and method 'verifyName'");
    target.bt_verified = Utils.castView(view, R.id.bt_verified, "field 'bt_verified'", Button.class);
    view7f090094 = view;
    // Repeat taps are ignored until the first has been dispatched, which keeps a quick double tap
    // from opening two authentication dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyName();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_bindPhone, "field 'bt_bindPhone' and method 'bindPhone'");
    target.bt_bindPhone = Utils.castView(view, R.id.bt_bindPhone, "field 'bt_bindPhone'", Button.class);
    view7f09007d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindPhone();
      }
    });
    // A TextView takes a click listener like a button does, so the cancellation text acts as a
    // tappable link.
    view = Utils.findRequiredView(source, R.id.tv_cancelAccount, "field 'tv_cancelAccount' and method 'cancelAccount'");
    target.tv_cancelAccount = Utils.castView(view, R.id.tv_cancelAccount, "field 'tv_cancelAccount'", TextView.class);
    view7f0900c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelAccount();
      }
    });
    target.tv_passportName = Utils.findRequiredViewAsType(source, R.id.tv_passportName, "field 'tv_passportName'", TextView.class);
    target.tv_verifyInfo = Utils.findRequiredViewAsType(source, R.id.tv_verifyInfo, "field 'tv_verifyInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    SecurityInfoDialog target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's view fields are nulled so it no longer refers to the layout's views.
    target.tv_title = null;
    target.img_back = null;
    target.img_close = null;
    target.img_actionbar_logo = null;
    target.rl_bindPhoneInfo = null;
    target.tv_bindPhoneInfo = null;
    target.rl_verifiedInfo = null;
    target.bt_verified = null;
    target.bt_bindPhone = null;
    target.tv_cancelAccount = null;
    target.tv_passportName = null;
    target.tv_verifyInfo = null;

    // Listeners are removed through the views stored here, because the dialog's fields were nulled
    // just above.
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;
    view7f090094.setOnClickListener(null);
    view7f090094 = null;
    view7f09007d.setOnClickListener(null);
    view7f09007d = null;
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
  }
}
