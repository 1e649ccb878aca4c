/*
 * Hosts an H5 face-detection page in a WebView and turns its outcome into an ActionCallback result
 * before closing. initViews sets up the WebView with the face-verify chrome client and settings.
 * initData asks for camera and related permissions, registers this activity as the faceDetect
 * JavaScript object, and loads the intent's URL. Success sends 150, while the page's other calls,
 * the back key and a denied permission send 151, each followed by finish(). Activity results are
 * passed on to the face-verify SDK.
 */
package com.telvora.sdkview.module.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.web.H5FaceWebChromeClient;
import com.telvora.sdk.module.web.WBH5FaceVerifySDK;
import com.telvora.sdkview.module.base.BaseActivity;
import com.telvora.sdkview.R;

public class XgWebActivity extends BaseActivity {

    private static final String TAG = "XgWebActivity";
    private WebView mWebView;
    private static final String EXTRA_URL = "xg_extra_web_url";
    private Handler mHandler;
    private String mLoadUrl;
    private static final int REQUEST_PERMISSION_CODE = 100;
    private static final String[] permissions = {
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE};
    // 网页调用的JS接口名
    private static final String JS_INTERFACE_NAME = "faceDetect";

    public XgWebActivity() {
        super();
        // The handler is bound to the main looper because WebView calls JavaScript interface
        // methods on a background thread. The methods below post their UI work back through it.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_xg_web);
        initWebView();
    }

    private void initWebView() {
        // 设置WebView
        mWebView = findViewById(R.id.xg_web_view);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load on any certificate error, and no message is shown.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The toast appears for every reported error, including sub-resource errors, so
                // one page can show it more than once.
                Toast.makeText(XgWebActivity.this, getString(R.string.ks_face_cannot_open_webpage), Toast.LENGTH_LONG).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        mWebView.setWebChromeClient(new H5FaceWebChromeClient(this));
        WBH5FaceVerifySDK.getInstance().setWebViewSettings(mWebView, getApplicationContext());
    }

    @Override
    protected void initData() {
        super.initData();
        // 检查相机等权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // The permission request runs alongside the page load below. A denial is handled
                // later in onRequestPermissionsResult.
                requestPermissions(permissions, REQUEST_PERMISSION_CODE);
            }
        }

        initURL();

        // The object is registered before loadUrl so that the page's script can reach faceDetect
        // from its first load. Only the @JavascriptInterface methods become callable.
        mWebView.addJavascriptInterface(this, JS_INTERFACE_NAME);
        // 加载H5网页
        mWebView.loadUrl(mLoadUrl);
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
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    @JavascriptInterface
    public void backToGame() {
        // Posted to the main thread. It sends 151, the same result as a failure or the back key.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "backToGame");
                ActionCallback.setCallback(151);
                ActionCallback.sendCallback();
                finish();
            }
        });

    }

    @JavascriptInterface
    public void detectSuccess() {
        // The only path in this class that sends 150.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "detectSuccess");
                ActionCallback.setCallback(150);
                ActionCallback.sendCallback();
                finish();
            }
        });

    }

    @JavascriptInterface
    public void detectFailure(final String code) {
        // The code from the page is only logged, and any value gives result 151.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "detectFailure code = " + code);
                ActionCallback.setCallback(151);
                ActionCallback.sendCallback();
                finish();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sends 151 and finishes the page, and the key event still goes on to the
        // default handler below.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Log.d(TAG, "onKeyDown KEYCODE_BACK");
            ActionCallback.setCallback(151);
            ActionCallback.sendCallback();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result reaches the face-verify SDK, whatever its request code.
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult");
        // 各种回调的返回
        WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One denied permission out of the four is enough to send 151 and close the page. An empty
        // result array leaves the page open.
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
}
