package com.telvora.sdk.network.entity;

/**
 * WeChat's pay data in an order's extra: the SDK pay fields, or the web pay page and its referer.
 */
public class WeChatExtraBean {
    private String appid;
    private String mch_id;
    private String prepay_id;
    private String nonce_str;
    private String sign;
    private String timestamp;
    private String mweb_url;
    private String referer;

    public String getAppid() {
        return appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getMweb_url() {
        return mweb_url;
    }

    public String getReferer() {
        return referer;
    }
}
