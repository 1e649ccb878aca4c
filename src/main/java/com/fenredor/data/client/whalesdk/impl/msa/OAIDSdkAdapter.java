/*
 * Obtains the device OAID through the MdidSdkHelper SDK and passes the outcome to one stored
 * IOAIDCallback. getOAIDAsync stores the callback first, then starts the SDK. Failure codes
 * returned at init are reported through onError, while a lookup result arrives on the listener,
 * which calls onResult. Both paths read the same callback field.
 */
package com.fenredor.data.client.whalesdk.impl.msa;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OAIDSdkAdapter implements IOAIDSdkAdapter {
    private static final String TAG = "OAIDSdkAdapter";
    private static final String VERSION = "1.0.25";
    /**
     * Overwritten on each getOAIDAsync call, so only the most recent caller receives later
     * listener results.
     */
    private IOAIDCallback ioaidCallback;

    IIdentifierListener iIdentifierListener = new IIdentifierListener() {
        @Override
        public void OnSupport(boolean isSupported, IdSupplier idSupplier) {
            // isSupported 表示当前手机是否支持 OAID 功能
            // true：支持 OAID 获取
            // false：不支持 OAID 获取
            // idSupplier 表示 OAID sdk 获取到的信息
            if (idSupplier == null) {
                // A null supplier is reported as unsupported with an empty OAID, not as an error.
                onResult(false, false, "");
                return;
            }

            // OAID相关数据
            String oaid = idSupplier.getOAID();
            Log.d(TAG, "onSupport: ids: \n" + "support: " + (isSupported ? "true" : "false") + "\n"+ "OAID: " + oaid + "\n" );
            // The tracking-limited flag is always passed as false; the supplier is never asked for
            // it.
            onResult(isSupported, false, oaid);
        }
    };

    @Override
    public void getOAIDAsync(Context context, IOAIDCallback ioaidCallback) {
        this.ioaidCallback = ioaidCallback;
        // Catching Throwable lets errors thrown inside the SDK, Errors included, reach the caller
        // as an error code.
        try {
            getDeviceIds(context);
        } catch (Throwable e) {
            e.printStackTrace();
            // The SDK failed to start: reported as an SDK call error.
            onError(1008615);
        }
    }

    public void getDeviceIds(Context context) {

        //参数一为context，参数三为回调监听（上面提到的listener）
        int errCode = MdidSdkHelper.InitSdk(context, true, iIdentifierListener);

        // Only four codes call onError. For 1008614 the result comes later through the listener,
        // and any unlisted code is only logged.
        if (errCode == 1008612) {
            //不支持的设备
            Log.w(TAG, "device not supported");
            onError(errCode);
        } else if (errCode == 1008613) {
            //加载配置文件出错
            Log.w(TAG, "failed to load config file");
            onError(errCode);
        } else if (errCode == 1008611) {
            //不支持的设备厂商
            Log.w(TAG, "manufacturer not supported");
            onError(errCode);
        } else if (errCode == 1008614) {
            //获取接口是异步的，结果会在回调中返回
            Log.i(TAG, "result delay (async)");
        } else if (errCode == 1008615) {
            //sdk调用出错
            Log.w(TAG, "sdk call error");
            onError(errCode);
        }

        Log.d(getClass().getSimpleName(), "return value: " + String.valueOf(errCode));

    }

    private void onResult(boolean success, boolean isTrackingLimited, String oaid) {
        // A listener result or error that arrives before a callback is set is dropped.
        if (ioaidCallback != null) {
            ioaidCallback.onResult(success, isTrackingLimited, oaid);
        }
    }

    private void onError(int errCode) {
        if (ioaidCallback != null) {
            ioaidCallback.onError(errCode);
        }
    }

    @Override
    public String getVersion() {
        return VERSION;
    }
}
