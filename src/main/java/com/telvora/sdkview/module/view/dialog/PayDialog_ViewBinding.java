/*
 * Connects PayDialog's view fields to the views in its layout and routes btn_finish taps to
 * onClickFinishBtn; unbind undoes both. Each lookup fails if its id is missing or the view has the
 * wrong type, so every id listed must exist in the layout that setLayout sets. The one-argument
 * constructor searches the dialog's window decor view, so the content view must already be set.
 */
package com.telvora.sdkview.module.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvora.sdkview.R;

public class PayDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which makes a second unbind throw.
   */
  private PayDialog target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View finishBtnView;

  public PayDialog_ViewBinding(PayDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayDialog_ViewBinding(final PayDialog target, View source) {
    this.target = target;

    // PayDialog.onClick compares taps against this ks_image_return id to treat them as back.
    target.rightImageView = Utils.findRequiredViewAsType(source, R.id.ks_image_return, "field 'rightImageView'", ImageView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    // The field tv_productName is bound to the layout id tv_product.
    target.tv_productName = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tv_productName'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_orderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tv_orderId'", TextView.class);
    target.ks_image_wxpay = Utils.findRequiredViewAsType(source, R.id.ks_image_wxpay, "field 'ks_image_wxpay'", ImageView.class);
    target.ks_image_alipay = Utils.findRequiredViewAsType(source, R.id.ks_image_alipay, "field 'ks_image_alipay'", ImageView.class);
    target.ks_image_qqpay = Utils.findRequiredViewAsType(source, R.id.ks_image_qqpay, "field 'ks_image_qqpay'", ImageView.class);
    target.ks_image_jdpay = Utils.findRequiredViewAsType(source, R.id.ks_image_jdpay, "field 'ks_image_jdpay'", ImageView.class);
    target.ks_image_hbpay = Utils.findRequiredViewAsType(source, R.id.ks_image_hbpay, "field 'ks_image_hbpay'", ImageView.class);
    target.qrcodeView = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'qrcodeView'", ImageView.class);
    target.tv_app_tips = Utils.findRequiredViewAsType(source, R.id.tv_app_tips, "field 'tv_app_tips'", TextView.class);
    target.img_payType = Utils.findRequiredViewAsType(source, R.id.img_payType, "field 'img_payType'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClickFinishBtn'");
    finishBtnView = view;
    // The debouncing listener ignores further taps until the main thread re-enables it, so a fast
    // double tap runs a single status query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinishBtn();
      }
    });
  }

  @Override
  public void unbind() {
    PayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeat call fails at the check above.
    this.target = null;

    target.rightImageView = null;
    target.tv_account = null;
    target.tv_productName = null;
    target.tv_price = null;
    target.tv_orderId = null;
    target.ks_image_wxpay = null;
    target.ks_image_alipay = null;
    target.ks_image_qqpay = null;
    target.ks_image_jdpay = null;
    target.ks_image_hbpay = null;
    target.qrcodeView = null;
    target.tv_app_tips = null;
    target.img_payType = null;

    finishBtnView.setOnClickListener(null);
    finishBtnView = null;
  }
}
