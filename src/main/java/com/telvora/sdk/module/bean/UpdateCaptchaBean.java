package com.telvora.sdk.module.bean;

/**
 * A request for a new image captcha of the given size for an account.
 */
public class UpdateCaptchaBean {
    private String passportId;
    private int width;
    private int height;

    public UpdateCaptchaBean(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }
}
