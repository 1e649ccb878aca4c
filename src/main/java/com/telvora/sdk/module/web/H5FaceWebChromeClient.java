/*
 * Serves the face-verification page as its WebChromeClient: it grants whatever permission the page
 * requests and passes file-chooser requests to the shared WBH5FaceVerifySDK, which starts the
 * camera from the activity held here.
 */
package com.telvora.sdk.module.web;

import android.app.Activity;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Grants an H5 face-verification page the camera and records its video through
 * WBH5FaceVerifySDK.
 */
public class H5FaceWebChromeClient extends WebChromeClient {
	private final Activity activity;

	public H5FaceWebChromeClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onPermissionRequest(PermissionRequest request) {
		// Grants exactly the requested resources without prompting; the app still needs its own
		// runtime camera permission.
		request.grant(request.getResources());
	}

	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		return WBH5FaceVerifySDK.getInstance().recordVideo(activity, filePathCallback, fileChooserParams);
	}
}
