/*
 * Static network helpers: one reports whether an active, connected network exists, and one maps a
 * thrown exception to an ErrorResult with a localized message and a string code.
 */
package com.quanotor.author.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quanotor.author.core.ErrorResult;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;

public class NetworkHelper {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager= (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null)
        {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // All three checks must pass; a network that is only connecting gives false.
            if ((networkInfo != null) && (networkInfo.isConnected()) && (networkInfo.getState() == NetworkInfo.State.CONNECTED))
            {
                return true;
            }
        }
        // Also reached when the connectivity service is unavailable.
        return false;
    }


    public static ErrorResult buildErrorResult(Context context, Exception e) {
        ErrorResult result = new ErrorResult();
        // ConnectException is a SocketException, so it is checked first
        if (e instanceof ConnectException) { // 网络不通
            result.setMessage(context.getString(2131361960));
            result.setCode("1001");
        } else if (e instanceof SocketException) { // socket错误
            result.setMessage(context.getString(2131361961));
            result.setCode("1002");
        } else if (e instanceof IOException) {
            result.setMessage(context.getString(2131361962));
            result.setCode("1000");
        }
        // For any exception outside these three cases, the result is returned with no message or
        // code set here.
        return result;
    }
}
