package com.telvora.sdk.utils;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One background thread for the SDK's deferred work, reached through its Handler. Logout drops
 * whatever is still queued there.
 */
public class KsAsynThreadPool {
	private static KsAsynThreadPool instance;
	private final Handler handler;

	private KsAsynThreadPool() {
		HandlerThread thread = new HandlerThread("ks_asyn_thread");
		thread.start();
		handler = new Handler(thread.getLooper());
	}

	public static synchronized KsAsynThreadPool getInstance() {
		if (instance == null) {
			instance = new KsAsynThreadPool();
		}
		return instance;
	}

	public Handler getHandler() {
		return handler;
	}
}
