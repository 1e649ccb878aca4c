/*
 * Displays a QR code for payment, decoded from a Base64 image string in the Bundle, next to the
 * order id. initData reads the order and trade ids, which the two exit buttons pass on. Close
 * reports the payment as closed with the trade id, and finish reports success with both ids. Each
 * button then closes all dialog windows.
 */
package com.telvora.sdkview.module.view.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.callback.KSCallbackWrapper;
import com.telvora.sdk.module.pay.KPayParamsUtil;
import com.telvora.sdkview.module.base.BaseDialog;

public class QrCodePayDialog extends BaseDialog {

    ImageView img_close;
    ImageView img_back;
    TextView ks_actionbar_title;
    TextView orderText;
    ImageView qrcodeView;
    private String orderId;
    private String tradeNo;

    public QrCodePayDialog(Activity activity, Bundle bundle) {
        super(activity, bundle);
    }

    @Override
    protected void initData() {
        super.initData();

        orderId = mBundle.getString("orderId");
        tradeNo = mBundle.getString("tradeNo");
    }

    @Override
    protected void setLayout() {
        setContentView(2131230772);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        ks_actionbar_title.setText(2131361933);
        // img_back has no click handler in the binding, so it is hidden and close stays the only
        // action-bar exit.
        img_back.setVisibility(View.GONE);
        orderText.setText(String.format("订单号：%s", orderId));
        String bitmapStr = mBundle.getString("bitmap");
        // Flag 0 is Base64.DEFAULT. decodeByteArray returns null for bytes that are not an image,
        // which leaves the view blank.
        byte[] decodedByte = Base64.decode(bitmapStr, 0);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
        qrcodeView.setImageBitmap(bitmap);
    }

    public void onClose() {
        KSCallbackWrapper.getInstance().onPayClosed(KPayParamsUtil.PAY_CANCEL_DETAIL_CLOSE, tradeNo, "");
        DialogManager.closeAllWindows();
    }

    public void onClickFinishBtn() {
        KSCallbackWrapper.getInstance().onPaySuccess(KPayParamsUtil.PAY_SUCCESS, orderId, tradeNo, "");
        DialogManager.closeAllWindows();
    }
}
