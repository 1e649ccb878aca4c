/*
 * Shows the change-password or forget-password H5 page in a WebView and reports the outcome to a
 * listener held in a static field. show() stores the listener and starts the activity with the
 * URL. initViews builds the WebView, and initData then loads the URL and arms a 20-second timer on
 * a shared main-thread handler. Finished loads and errors remove that timer, while errors or the
 * timeout swap the page for the reload tip. Reaching the sign-in URL counts as success, and a
 * face-detect page triggers a permission request.
 */
package com.telvora.sdkview.module.view.activity;

import android.Manifest;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.callback.ChangePasswordListener;
import com.telvora.sdk.config.KingSoftConfig;
import com.telvora.sdk.log.KLog;
import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.web.H5FaceWebChromeClient;
import com.telvora.sdk.module.web.WBH5FaceVerifySDK;
import com.telvora.sdkview.module.KSGameSdk;
import com.telvora.sdkview.module.base.BaseActivity;
import com.telvora.sdkview.R;

/**
 * 修改密码网页界面
 */

public class XgChangePasswordWebActivity extends BaseActivity {

    /**
     * 修改密码和忘记密码的H5连接
     */
    private String mLoadUrl;

    private WebView mWebView;
    /**
     * 加载超时时间
     */
    private static final long LOAD_TIME_OUT = 20 * 1000;
    private static final int REQUEST_PERMISSION_CODE = 100;
    private static final String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};
    protected View rl_reload_tip;
    protected final static String EXTRA_URL = "xg_extra_web_url";
    /**
     * This handler is static and shared by every instance. removeCallbacksAndMessages(null) clears
     * every pending timeout on it, not only this page's.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 修改密码回调
     */
    private static ChangePasswordListener changePasswordListener;

    public static void show(String url) {
        show(url, null);
    }

    /**
     * The listener stays in the static field until the next show call replaces it. A null listener
     * only means no success or cancel callback is made. The intent is built from the game activity
     * but started from the DialogManager context with FLAG_ACTIVITY_NEW_TASK, and any exception is
     * only printed.
     */
    public static void show(String url, ChangePasswordListener listener) {
        try {
            changePasswordListener = listener;
            Intent intent = new Intent(KSGameSdk.getInstance().getActivity(), XgChangePasswordWebActivity.class);
            intent.putExtra(EXTRA_URL, url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            DialogManager.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_xg_change_pwd);
        ButterKnife.bind(this);
        initWebView();
    }

    public static String getResetPasswordUrl() {
        return KingSoftConfig.getInstance().upgradePasswordUrl;
    }

    public static String getForgetPasswordUrl() {
        return KingSoftConfig.getInstance().forgetPasswordUrl;
    }

    /**
     * This value is the prefix that loaded URLs are matched against to detect a finished password
     * change.
     */
    public static String getCallbackUrl() {
        return KingSoftConfig.getInstance().signInUrl;
    }

    private void initWebView() {
        // 设置WebView
        mWebView = findViewById(R.id.xg_web_view);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The pending timeout is removed first, so only this path decides what is shown.
                // Cancelling refuses the certificate, and the reload tip then replaces the page.
                mHandler.removeCallbacksAndMessages(null);
                handler.cancel();
                rl_reload_tip.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                mHandler.removeCallbacksAndMessages(null);
                super.onReceivedError(view, request, error);
                // Errors from sub-resources or from URLs ending in .png, e.g. a missing image,
                // leave the page visible. The timeout has still been removed above even for these
                // errors.
                if (!request.isForMainFrame() || request.getUrl().toString().endsWith(".png")) {
                    return;
                }
                rl_reload_tip.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.INVISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                KLog.i("shouldOverrideUrlLoading， url = " + request.getUrl().toString());
                // The match is a prefix test, so the callback URL followed by a query string, e.g.
                // "?code=1", also counts as success.
                if (request.getUrl().toString().startsWith(getCallbackUrl())) {
                    // Handled here, so the callback page is not loaded and finished a second time.
                    doRestPasswordSuccess();
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mHandler.removeCallbacksAndMessages(null);
                KLog.i("onPageFinished， url = " + url);
                // The URL is checked here as well, for callback pages that never pass through
                // shouldOverrideUrlLoading, such as the first load.
                if (url.startsWith(getCallbackUrl())) {
                    doRestPasswordSuccess();
                }

                // Any URL containing face-detect/mobile runs the permission check, and it runs
                // again on each finished load of such a page.
                if (url.contains("face-detect/mobile")) {
                    requestPermission();
                }

                super.onPageFinished(view, url);
            }
        });

        mWebView.setWebChromeClient(new H5FaceWebChromeClient(this));
        WBH5FaceVerifySDK.getInstance().setWebViewSettings(mWebView, getApplicationContext());
    }

    /**
     * 成功，关闭窗口
     */
    private void doRestPasswordSuccess() {
        KLog.i("change password successfully");
        if (changePasswordListener != null) {
            changePasswordListener.onSuccess();
        }

        finish();
    }

    /**
     * 请求相关权限
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A value other than 0 (granted) for any of the four permissions starts one request
            // for the whole array.
            if (checkSelfPermission(Manifest.permission.CAMERA) != 0 ||
                    checkSelfPermission(Manifest.permission.RECORD_AUDIO) != 0 ||
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0 ||
                    checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != 0) {
                requestPermissions(permissions, REQUEST_PERMISSION_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denial is enough, e.g. camera allowed but microphone refused: callback 151 is
        // sent and the page closes. An empty result array changes nothing.
        if (requestCode == REQUEST_PERMISSION_CODE && grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != 0) {
                    // 未获取权限，关闭页面
                    ActionCallback.setCallback(151);
                    ActionCallback.sendCallback();
                    finish();
                    break;
                }
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // initURL may call finish(), but that does not stop this method, so the load and the timer
        // below still run.
        initURL();
        // 加载H5网页
        mWebView.loadUrl(mLoadUrl);
        setLoadTimeOut();
        KLog.i("WebView load url: " + mLoadUrl);
    }

    private void initURL() {
        mLoadUrl = getIntent().getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(mLoadUrl)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared handler so that a pending timeout does not touch this destroyed page's
        // views.
        mHandler.removeCallbacksAndMessages(null);
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    /**
     * 关闭当前页面
     */
    public void close() {
        // close() reports cancel, while doRestPasswordSuccess reports success. Both finish the
        // page whether or not a listener is set.
        if (changePasswordListener != null) {
            changePasswordListener.onCancel();
        }

        finish();
    }

    /**
     * 重新加载当前页面
     */
    public void reLoad() {
        // Reloads the URL from the intent rather than the page that failed, and arms a fresh
        // 20-second timer.
        rl_reload_tip.setVisibility(View.INVISIBLE);
        mWebView.setVisibility(View.VISIBLE);
        mWebView.loadUrl(mLoadUrl);
        setLoadTimeOut();
    }

    /**
     * 设置20秒加载超时，显示刷新按钮
     */
    private void setLoadTimeOut() {
        // The timer fires unless onPageFinished, an error callback or onDestroy removes it first.
        // It only hides the page and reports nothing to the listener.
        mHandler.postDelayed(() -> {
            rl_reload_tip.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.INVISIBLE);
        }, LOAD_TIME_OUT);
    }
}
