/*
 * Holds the fields of one login attempt. The same bean serves password, image-captcha and SMS
 * logins, and each attempt sets only the fields it uses. PassportLoginModel posts the whole bean.
 * pwd is private and is only ever written, through setPwd.
 */
package com.telvora.sdk.module.bean;

import java.io.Serializable;

/**
 * A login request: the account with its password, image captcha or SMS code.
 */
public class PassportLoginBean implements Serializable {
    public String account;
    public String captcha;
    public String smsType;
    /**
     * registerToken has a getter and no setter, so callers assign this public field directly.
     */
    public String registerToken;
    private String pwd;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getRegisterToken() {
        return registerToken;
    }
}
