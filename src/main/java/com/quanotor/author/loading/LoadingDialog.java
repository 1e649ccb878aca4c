/*
 * Shows one shared, non-cancelable loading dialog with a spinning image, driven by two static
 * methods. showLoading builds the dialog on first use and restarts the rotation. dismissLoading
 * hides it and drops the instance and image, so the next show builds a new dialog. The static
 * image and animation always belong to the most recently built dialog.
 */
package com.quanotor.author.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotor.author.R;

public class LoadingDialog extends Dialog {

	private static ImageView loadingImage;
	private static Animation rotateAnimation;
	private static LoadingDialog instance;
	private TextView tipText=null;

	private LoadingDialog(Context context) {
		super(context, 2131427341);
		initView(context);
	}

	public static synchronized void showLoading(Context context) {
		if (instance == null) {
			instance = new LoadingDialog(context);
		}
		instance.show();
		// Clearing first makes a repeat call restart the spin from the start instead of leaving
		// the old animation running.
		loadingImage.clearAnimation();
		loadingImage.startAnimation(rotateAnimation);
	}


	public static synchronized void dismissLoading() {
		try {
			// A dialog that is not showing is not dismissed again, and any exception here is
			// swallowed.
			if (instance != null && instance.isShowing()) {
				instance.dismiss();
			}
			if (loadingImage != null) {
				loadingImage.clearAnimation();
			}
		} catch (Exception e) {

		} finally {
			// Cleared even if dismiss throws, so the next showLoading builds a fresh dialog for
			// its context, and the old view and its context are not kept.
			instance = null;
			loadingImage = null;
		}
	}

	private void initView(Context context) {

		// The layout must be set before the findViewById calls, because the views come from it.
		setContentView(2131230738);

		Window mWindow = getWindow();
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		// 此处可以设置dialog显示的位置
		lp.gravity = Gravity.CENTER;

		loadingImage = findViewById(R.id.jdpay_iv_loading_img);
		tipText = findViewById(R.id.jdpay_pay_loading);

		rotateAnimation=AnimationUtils.loadAnimation(context, R.anim.jdpay_loading_rotate);
		LinearInterpolator lin = new LinearInterpolator();
		// The linear interpolator keeps the spin at a constant speed instead of easing at each
		// turn.
		rotateAnimation.setInterpolator(lin);

		// The back key and outside taps cannot close it, so only dismissLoading hides it.
		this.setCancelable(false);

	}

}
