package com.telvora.sdk.module.bean;

/**
 * A phone binding request: the account, the phone, the SMS code and the login token.
 */
public class PhoneBindingBean {
    private String passportId;
    private String phone;
    private String captcha;
    private String token;

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
