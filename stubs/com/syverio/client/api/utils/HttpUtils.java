/*
 * Stand-in for the aggregation framework, the host that loads this plug-in (no registry serves it): HTTP calls. A GET is real; with async it runs on a worker thread and answers on the main
 * thread, else it answers on the calling thread. A failed connection answers status -1.
 */
package com.syverio.client.api.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    public static void executeHttpGet(final String url, boolean async, final IHttpExecuteCallback callback) {
        if (!async) {
            get(url, callback);
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                get(url, new IHttpExecuteCallback() {
                    @Override
                    public void callback(final int code, final String data) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.callback(code, data);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    private static void get(String url, IHttpExecuteCallback callback) {
        int code;
        String body;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while (in != null && (n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            body = out.toString("UTF-8");
            connection.disconnect();
        } catch (Exception e) {
            code = -1;
            body = String.valueOf(e.getMessage());
        }
        callback.callback(code, body);
    }
}
