/*
 * Wraps each passport-server login call as one POST to its own path. Bean-based calls send the
 * bean, and the others build their fields with params. A saved token and its account type, or a
 * carrier token, log in without a password. The captcha and SMS-send calls return
 * GetCaptchaResponse rather than account data.
 */
package com.telvora.sdk.module.model;

import com.telvora.sdk.module.bean.PassportLoginBean;
import com.telvora.sdk.module.bean.UpdateCaptchaBean;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.network.PassportApi;
import com.telvora.sdk.network.entity.GetCaptchaResponse;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

/**
 * Logins on the passport server: by password, SMS code, saved token or carrier token, and the image captcha and SMS code they may need.
 */
public class PassportLoginModel {

    public Observable<KingSoftAccountData> loginByPassword(PassportLoginBean bean) {
        return PassportApi.post("/v6/login", bean, KingSoftAccountData.class);
    }

    public Observable<KingSoftAccountData> loginBySms(PassportLoginBean bean) {
        return PassportApi.post("/v6/login/sms", bean, KingSoftAccountData.class);
    }

    public Observable<GetCaptchaResponse> sendLoginSms(String passportId, String smsType) {
        // If smsType is null, params leaves it out, and only passportId is sent.
        return PassportApi.post("/v6/login/sms/send", params("passportId", passportId, "smsType", smsType), GetCaptchaResponse.class);
    }

    public Observable<KingSoftAccountData> loginByToken(String authToken, int accountType) {
        // accountType goes as text because params takes strings only; for example, 2 becomes "2".
        return PassportApi.post("/v6/login/token", params("authToken", authToken, "accountType", String.valueOf(accountType)), KingSoftAccountData.class);
    }

    public Observable<KingSoftAccountData> loginByOneClick(String carrierToken) {
        return PassportApi.post("/v6/login/oneclick", params("carrierToken", carrierToken), KingSoftAccountData.class);
    }

    public Observable<GetCaptchaResponse> updateCaptcha(UpdateCaptchaBean bean) {
        return PassportApi.post("/v6/captcha", bean, GetCaptchaResponse.class);
    }

    /**
     * Request fields from name and value pairs; a null value is left out.
     */
    static Map<String, String> params(String... pairs) {
        Map<String, String> map = new HashMap<String, String>();
        // The loop stops before a name that has no value, so an odd count drops the last name. For
        // example, params("a","1","b",null,"c") gives {a=1}. A repeated name keeps its last
        // non-null value.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                map.put(pairs[i], pairs[i + 1]);
            }
        }
        return map;
    }
}
