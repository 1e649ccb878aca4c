/*
 * ButterKnife binding for PayActivity: the constructor looks up each required view in the layout
 * and stores it in the activity's package-visible fields. It also routes clicks on img_close and
 * actionbarConfirm to onClose and onClickConfirmPay. unbind reverses this by nulling those fields
 * and removing both listeners, and it may run only once.
 */
package com.telvora.sdkview.module.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvora.sdkview.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private PayActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View viewImgClose;

  private View viewConfirm;

  public PayActivity_ViewBinding(PayActivity target) {
    // Binding against the decor view lets lookups reach every view placed by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in the message, if the layout lacks the id,
    // so a renamed view fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClose'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    viewImgClose = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not run onClose
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.ks_actionbar_title = Utils.findRequiredViewAsType(source, R.id.ks_actionbar_title, "field 'ks_actionbar_title'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_productName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tv_productName'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_orderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tv_orderId'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.rb_wechatPay = Utils.findRequiredViewAsType(source, R.id.rb_wechatPay, "field 'rb_wechatPay'", RadioButton.class);
    target.rb_aliPay = Utils.findRequiredViewAsType(source, R.id.rb_aliPay, "field 'rb_aliPay'", RadioButton.class);
    target.rb_qqPay = Utils.findRequiredViewAsType(source, R.id.rb_qqPay, "field 'rb_qqPay'", RadioButton.class);
    target.rb_jdPay = Utils.findRequiredViewAsType(source, R.id.rb_jdPay, "field 'rb_jdPay'", RadioButton.class);
    target.rb_hbtPay = Utils.findRequiredViewAsType(source, R.id.rb_hbtPay, "field 'rb_hbtPay'", RadioButton.class);
    target.rg_pay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rg_pay'", RadioGroup.class);
    // The confirm view is looked up only to attach the click handler; no activity field receives
    // it.
    view = Utils.findRequiredView(source, R.id.actionbarConfirm, "method 'onClickConfirmPay'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirmPay();
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_close = null;
    target.img_back = null;
    target.ks_actionbar_title = null;
    target.tv_account = null;
    target.tv_productName = null;
    target.tv_price = null;
    target.tv_orderId = null;
    target.tv_desc = null;
    target.rb_wechatPay = null;
    target.rb_aliPay = null;
    target.rb_qqPay = null;
    target.rb_jdPay = null;
    target.rb_hbtPay = null;
    target.rg_pay = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
