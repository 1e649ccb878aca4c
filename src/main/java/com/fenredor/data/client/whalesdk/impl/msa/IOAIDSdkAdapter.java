package com.fenredor.data.client.whalesdk.impl.msa;

import android.content.Context;

/**
 * Reads the device's OAID through a vendor SDK, answering on the given callback.
 */
public interface IOAIDSdkAdapter {

    void getOAIDAsync(Context context, IOAIDCallback callback);

    String getVersion();
}
