/*
 * Checks for a network first, then POSTs the caller's JSON to a verification URL. The response
 * goes to an AppKeyResponseCallback that receives both this verifier and the caller's callback.
 */
package com.quanotor.author.verify;

import android.app.Activity;
import android.text.TextUtils;

import com.quanotor.author.core.HttpRequestBuilder;
import com.quanotor.author.core.callback.VerifyCallback;
import com.quanotor.author.network.NetworkHelper;

import okhttp3.MediaType;

/**
 * 后台校验APPKEY
 */
public class AppKeyVerifier {

    Activity activity;

    /**
     * 请求appkey校验
     */
    private void verifyAppKey(String jdPayUrl,String json,VerifyCallback verifyCallback){
        String url = jdPayUrl;
        // A null or empty URL falls back to the built-in default endpoint.
        if(TextUtils.isEmpty(url)){
            url = "https://paycert.example/service/verifyAppKey";
        }
        HttpRequestBuilder.postString().url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json).build().execute(new AppKeyResponseCallback(this,verifyCallback));
    }

    /**
     * appkey校验，主方法
     */
    public void verify(Activity  activity,String jdPayUrl,String json,VerifyCallback verifyCallback){
        // The activity is stored even when the network check below fails.
        this.activity = activity;
        // When offline, no request is sent: onFinish is called, then onFailure with code "1009".
        if(!NetworkHelper.isNetworkAvailable(activity)){
            verifyCallback.onFinish();
            verifyCallback.onFailure("1009",activity.getString(2131361963));
            return;
        }
        verifyAppKey(jdPayUrl,json,verifyCallback);
    }
}
