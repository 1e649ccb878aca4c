/*
 * Holds a new account, its checked phone code and token, and the real-name details. The bean is
 * built through its setters and then posted whole by RegisterModel.doRegister, whose answer is the
 * new account's data.
 */
package com.telvora.sdk.module.bean;

/**
 * A registration request with its real-name step.
 */
public class RegisterBean {
    private String passportId;
    private String password;
    private String captcha;
    private String token;
    private String bindPhone;
    /**
     * name and cardId carry the real-name step and travel in the same request as the account
     * itself.
     */
    private String name;
    private String cardId;

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
