/*
 * Stand-in for the QQ wallet open-pay SDK (billing, no registry serves it): an answer of the QQ app.
 */
package com.tencent.mobileqq.openpay.data.base;

public class BaseResponse {
    public int retCode = -1;
    public String retMsg;
    public String apiName;

    public boolean isSuccess() {
        return retCode == 0;
    }
}
