/*
 * Reads recently saved accounts from the local database and starts a token login. When asked, it
 * first stores the login type and token. getAccounts and doTokenLogin are independent; the
 * TokenLoginPresenter is created on the first login and reused after that.
 */
package com.telvora.sdkview.module.presenter;

import android.content.Context;

import com.telvora.sdk.module.bean.AccountInfo;
import com.telvora.sdk.module.database.DBManager;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.utils.SdkPreference;
import com.telvora.sdkview.module.view.ITokenLoginView;

import java.util.ArrayList;

public class InformPresenter {

    /**
     * Created lazily by doTokenLogin and then kept for later calls.
     */
    private TokenLoginPresenter tokenLoginPresenter;

    /**
     * 获取最近三个 QuickLogin 登陆的数据
     */
    public String[] getAccounts(Context activity) {
        String[] accounts = null;
        try {
            ArrayList<AccountInfo> infos = DBManager.getInstance(activity).queryQuentityCounts();

            int size = infos.size();
            // An empty result returns null, not an empty array.
            if (size < 1) {
                return null;
            }
            // With fewer than three rows, every name is returned in query order; for example, rows
            // [a, b] give [a, b].
            if (size < 3) {
                accounts = new String[size];
                for (int i = 0; i < size; i++) {
                    String accountName = infos.get(i).accountName;
                    accounts[i] = accountName;
                }
            } else {
                accounts = new String[3];
                int p = 2;
                // With three or more rows, the last three are copied in their original order: rows
                // [a, b, c, d, e] read indices 4, 3, 2 into slots 2, 1, 0, giving [c, d, e].
                for (int i = size - 1; i >= size - 3; i--) {
                    String accountName = infos.get(i).accountName;
                    accounts[p] = accountName;
                    p--;
                }
            }
        } catch (Exception e) {
        }

        // Stays null if the query throws before the array is created, because the exception is
        // swallowed.
        return accounts;
    }

    /**
     * 调用接口，授权登录
     *
     * @param authToken
     * @param platform
     * @param isRemember
     */
    public void doTokenLogin(String authToken, int platform, boolean isRemember, ITokenLoginView iTokenLoginView) {
        if (tokenLoginPresenter == null) {
            tokenLoginPresenter = new TokenLoginPresenter();
        }
        // 保存用户当前登录方式和token
        if (isRemember) {
            KingSoftAccountData.getInstance().setAccountType(platform);
            SdkPreference.setAuthToken(authToken);
        }
        tokenLoginPresenter.loginByToken(iTokenLoginView);
    }
}
