/*
 * Opens a WeChat H5 payment page in a WebView and hands the weixin: link that it redirects to over
 * to the WeChat app. The intent's "extra" JSON is parsed into a WeChatExtraBean, and its page URL
 * is loaded with the bean's Referer header. Every other navigation is loaded again with the same
 * header. The page closes on pause, after an 8-second timer, or when no app handles the link.
 * onDestroy then reports an unknown-result payment failure and closes all SDK windows.
 */
package com.telvora.sdkview.module.view.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.telvora.sdk.DialogManager;
import com.telvora.sdk.callback.KSCallbackWrapper;
import com.telvora.sdk.module.pay.KPayParamsUtil;
import com.telvora.sdk.network.entity.WeChatExtraBean;
import com.telvora.sdk.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import com.telvora.sdkview.R;

public class WeChatWebPayActivity extends Activity {

    private WebView mWebView;
    private static final String TAG = "WXPayCall";

    // 标记该页面是否已被关闭
    private boolean isFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_pay_call);
        Intent intent = getIntent();
        String extra = intent.getStringExtra("extra");

        mWebView = findViewById(R.id.wx_official_pay_web_view);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptEnabled(true);//设置webview支持javascript脚本
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setSupportZoom(true); //支持缩放
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //设置布局达到适应大
        // The bean must be parsed before the client is set and before the first load, because both
        // of them read the Referer from it.
        WeChatExtraBean weChatExtraBean = new Gson().fromJson(extra, WeChatExtraBean.class);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                return super.shouldInterceptRequest(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s){
                Log.i("helios",s);
                Uri uri = Uri.parse(s);
                Log.i("helios", "scheme=" + uri.getScheme()); //weixin

                // A weixin: URL is sent to whatever app handles it. If none does, a toast is shown
                // and the page closes.
                if ("weixin".equals(uri.getScheme())) {

                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivityForResult(intent, 1);
                    } catch (ActivityNotFoundException e) {
                        ToastUtil.showToast(WeChatWebPayActivity.this, 2131361887);
                        finish();
                    }
                    webView.loadUrl("about:blank"); // 加载后, 交换掉页面，防止页面循环跳转
                    return super.shouldOverrideUrlLoading(webView, s);
                } else {
                    // Other URLs are loaded again by hand so that the Referer header goes with
                    // every navigation, not only the first. Returning true stops the WebView from
                    // loading them a second time without the header.
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer",weChatExtraBean.getReferer());
                    webView.loadUrl(s,extraHeaders);
                    return true;
                }


            }
        });

        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer",weChatExtraBean.getReferer());
        mWebView.loadUrl(weChatExtraBean.getMweb_url(), extraHeaders);

        // 加载超时，关闭支付页面
        final Handler handler = new Handler();
        // After 8000 ms the page shows a network hint and closes, unless isFinish was already set
        // by onPause.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isFinish){
                    return;
                }

                ToastUtil.showToast(WeChatWebPayActivity.this, getString(R.string.ks_wx_official_check_network));
                finish();
                isFinish =  true;
            }
        }, 8000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the page closes it, e.g. when WeChat comes to the front after the weixin: link.
        // isFinish then makes the timer return without toasting or finishing again.
        if(!isFinish){
            finish();
            isFinish = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The page closes once WeChat has taken the payment over, or on a time-out: the result is
        // not known here.
        KSCallbackWrapper.getInstance().onPayFail(KPayParamsUtil.PAY_UNKNOWN, "",  "", "");
        DialogManager.closeAllWindows();
    }
}
