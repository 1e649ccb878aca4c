package com.syverio.gpm.listener;

import com.syverio.gpm.bean.GpmResponse;
import com.syverio.gpm.bean.LogInfo;

import java.util.List;

/**
 * Receives each batch of queued events and tells its callback, before returning, whether the
 * batch was delivered.
 */
public abstract class LogObserver {

    public interface OnSendCallback {
        void onSuccess(List<LogInfo> logInfoList, GpmResponse response);

        void onFailed(int errCode, String errMsg);
    }

    protected OnSendCallback callback;

    public void setOnSendCallback(OnSendCallback callback) {
        this.callback = callback;
    }

    public abstract void onNotify(List<LogInfo> logInfoList);
}
