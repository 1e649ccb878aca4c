/*
 * Shows the account's security page: the account name, phone binding and identity verification
 * status, and an account cancellation link. initData parses the JSON stored under "object" in the
 * bundle, and initView picks which rows and buttons to show from it. The cancellation link is
 * fetched through AccountCancelUrlPresenter, which answers through getAccountCancelUrlSuccess or
 * getAccountCancelUrlFail.
 */
package com.telvora.sdkview.module.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.module.dataresult.ViewType;
import com.telvora.sdk.network.entity.GetAccountCancelUrlResponse;
import com.telvora.sdk.utils.StringUtil;
import com.telvora.sdk.utils.ToastUtil;
import com.telvora.sdkview.R;
import com.telvora.sdkview.module.KSGameSdk;
import com.telvora.sdkview.module.base.BaseDialog;
import com.telvora.sdkview.module.presenter.AccountCancelUrlPresenter;
import com.telvora.sdkview.module.view.IAccountCancelUrlView;

import org.json.JSONObject;

public class SecurityInfoDialog extends BaseDialog implements IAccountCancelUrlView {
    TextView tv_title;

    ImageView img_back;

    ImageView img_close;

    ImageView img_actionbar_logo;

    RelativeLayout rl_bindPhoneInfo;

    TextView tv_bindPhoneInfo;

    RelativeLayout rl_verifiedInfo;

    Button bt_verified;

    Button bt_bindPhone;

    TextView tv_cancelAccount;

    TextView tv_passportName;

    TextView tv_verifyInfo;

    private String accountName;
    /**
     * Defaults apply when the bundle JSON is missing or broken: no bound phone and verification
     * still needed, so both action buttons are shown.
     */
    private boolean hasBindedPhone = false;
    private boolean needVerifyIdCard = true;
    private String fuzzyMobile;
    private AccountCancelUrlPresenter cancelUrlPresenter;

    public SecurityInfoDialog(Activity activity, Bundle mBundle) {
        super(activity, mBundle);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.dialog_security_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        cancelUrlPresenter = new AccountCancelUrlPresenter(this);
        String bundle = this.mBundle.getString("object");
        try {
            // Keys are read in order and each getter throws on a missing key, so values read
            // before the failing key stay set; JSON holding only account keeps that name and the
            // default flags.
            JSONObject s = new JSONObject(bundle);
            this.accountName = s.getString("account");
            this.hasBindedPhone = s.getBoolean("hasBindedPhone");
            this.needVerifyIdCard = s.getBoolean("needVerifyIdCard");
            this.fuzzyMobile = s.getString("fuzzyMobile");
        } catch (Exception e) {
            // missing or malformed data keeps the defaults
        }
    }

    @Override
    protected void initView() {
        super.initView();
        tv_passportName.setText(this.accountName);
        tv_title.setText("安全中心");
        this.tv_title.setVisibility(View.VISIBLE);
        this.img_actionbar_logo.setVisibility(View.GONE);
        // Without a bound phone the button is shown and the info row hidden; otherwise the row
        // shows fuzzyMobile as given.
        if (!this.hasBindedPhone) {
            this.bt_bindPhone.setVisibility(View.VISIBLE);
            this.rl_bindPhoneInfo.setVisibility(View.GONE);
        } else {
            this.tv_bindPhoneInfo.setText(fuzzyMobile);
        }
        if (this.needVerifyIdCard) {
            this.bt_verified.setVisibility(View.VISIBLE);
            this.rl_verifiedInfo.setVisibility(View.GONE);
        } else {
            // Once verification is done, the id number comes from KingSoftAccountData, not from
            // the bundle.
            this.tv_verifyInfo.setText(KingSoftAccountData.getInstance().getIdNumber());
        }
    }

    public void bindPhone() {
        // Writes into the same bundle this dialog was created with and hands it to
        // BindPhoneDialog, so both share the added account entry.
        mBundle.putString("account", this.accountName);
        new BindPhoneDialog(mActivity, mBundle).show();
    }

    public void verifyName() {
        // Built on KSGameSdk's activity with no bundle, rather than on mActivity.
        new AccountAuthenticationDialog(KSGameSdk.getInstance().getActivity(), null).show();
        ViewType.setViewType(110);
    }

    public void cancelAccount() {
        cancelUrlPresenter.getAccountCancelUrl();
    }

    /**
     * Back closes only this dialog, while onClose shuts every window and then sends the action
     * callback.
     */
    public void onBack() {
        DialogManager.dismissDialog(this);
    }

    public void onClose() {
        DialogManager.closeAllWindows();
        ActionCallback.sendCallback();
    }

    @Override
    public void getAccountCancelUrlSuccess(GetAccountCancelUrlResponse response) {
        // An empty URL only shows a toast; otherwise the URL is opened with a VIEW intent started
        // from mActivity.
        if (StringUtil.isEmpty(response.getAccountCancelUrl())){
            ToastUtil.showToast(mActivity,"注销账号地址尚未配置");
        }else{
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(response.getAccountCancelUrl());
            intent.setData(uri);
            mActivity.startActivity(intent);
        }
    }

    @Override
    public void getAccountCancelUrlFail(int code, String msg) {
        // Failures show the presenter's message unchanged.
        ToastUtil.showToast(mActivity,msg);
    }
}
