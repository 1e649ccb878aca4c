/*
 * A holder for a registration in progress: first the account id and password, then the phone, its
 * captcha and a token. It is Serializable, so it can travel as an Intent or Bundle extra.
 */
package com.telvora.sdk.module.bean;

import java.io.Serializable;

/**
 * An account registration in progress: the account and password, then the phone bound to it.
 */
public class CommonRegisterBean implements Serializable {
    /**
     * Each field starts null until its setter runs, and no setter checks its value.
     */
    private String passportId;
    private String password;
    private String bindPhone;
    private String captcha;
    private String token;

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
