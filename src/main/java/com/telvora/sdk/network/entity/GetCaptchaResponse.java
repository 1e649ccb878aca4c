package com.telvora.sdk.network.entity;

import java.util.List;

/**
 * A code sent. For a login code: the phone it went to, masked, or the phones to choose from, or
 * (refused with 739) the page where a phone must be bound. For an image captcha: the new image.
 */
public class GetCaptchaResponse extends BaseResponse {
    private String fuzzyMobile;
    private List<FuzzyMobile> fuzzyMobileList;
    private String bindPhoneUrl;
    private String captchaBase64;

    public String getFuzzyMobile() {
        return fuzzyMobile;
    }

    public List<FuzzyMobile> getFuzzyMobileList() {
        return fuzzyMobileList;
    }

    public String getBindPhoneUrl() {
        return bindPhoneUrl == null ? "" : bindPhoneUrl;
    }

    public String getCaptchaBase64() {
        return captchaBase64;
    }
}
