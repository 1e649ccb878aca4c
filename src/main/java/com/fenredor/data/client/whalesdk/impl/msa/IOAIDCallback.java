package com.fenredor.data.client.whalesdk.impl.msa;

/**
 * The OAID, or the SDK's error code when there is none.
 */
public interface IOAIDCallback {

    void onResult(boolean isSupported, boolean isTrackingLimited, String oaid);

    void onError(int errCode);
}
