package com.telvora.sdkview.module.view;

import com.telvora.sdk.network.entity.CreateOrderResponse;
import com.telvora.sdk.network.entity.CreateQrCodeOrderResponse;
import com.telvora.sdkview.module.base.IBaseView;

/**
 * An order created (plain, QR code, or sandbox to confirm), or refused.
 */
public interface IPayView extends IBaseView {

    void createOrderSuccess(int code, CreateOrderResponse response);

    void createQrCodeOrderSuccess(int code, CreateQrCodeOrderResponse response);

    void confirmSandBoxOrder(int code, String msg, CreateOrderResponse response);

    void createOrderFail(int code, String msg);
}
