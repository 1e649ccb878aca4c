package com.telvora.sdk.module.Presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.telvora.sdk.log.KLog;
import com.telvora.sdk.network.PassportApi;
import com.telvora.sdk.network.entity.RegisterIdCardResponse;
import com.telvora.sdkview.module.KSGameSdk;
import com.telvora.sdkview.module.view.dialog.AntiAddictionExitDialog;
import com.telvora.sdkview.module.view.dialog.AntiAddictionRemindDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Anti-addiction time keeping of a game session. When the role enters the game the server says how
 * many seconds a time-limited player has left: the player is reminded, and when the time is up
 * the exit notice ends the game. The session's end is reported in the background.
 */
public class GameLoginLogoutPresenter {
	private static GameLoginLogoutPresenter instance;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable exit = new Runnable() {
		@Override
		public void run() {
			new AntiAddictionExitDialog(KSGameSdk.getInstance().getActivity(), null).show();
		}
	};

	public static synchronized GameLoginLogoutPresenter GetInstance() {
		if (instance == null) {
			instance = new GameLoginLogoutPresenter();
		}
		return instance;
	}

	public void gameLogin() {
		PassportApi.post("/v6/game/login", null, RegisterIdCardResponse.class)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> {
					handler.removeCallbacks(exit);
					if (response.isSuccess() && response.getLeftSeconds() > 0) {
						Activity activity = KSGameSdk.getInstance().getActivity();
						Bundle bundle = new Bundle();
						bundle.putInt("leftTime", response.getLeftSeconds());
						bundle.putBoolean("isLogin", false);
						new AntiAddictionRemindDialog(activity, bundle).show();
						handler.postDelayed(exit, response.getLeftSeconds() * 1000L);
					}
				}, throwable -> KLog.i("gameLogin failed: " + throwable.getMessage()));
	}

	public void gameLogout() {
		handler.removeCallbacks(exit);
		PassportApi.post("/v6/game/logout", null, RegisterIdCardResponse.class)
				.subscribeOn(Schedulers.io())
				.subscribe(response -> KLog.i("gameLogout: " + response.getCode()),
						throwable -> KLog.i("gameLogout failed: " + throwable.getMessage()));
	}
}
