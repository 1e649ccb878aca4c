package com.telvora.sdk.network.entity;

/**
 * An order paid by scanning: the QR code as a Base64 PNG.
 */
public class CreateQrCodeOrderResponse extends CreateOrderResponse {
    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }
}
