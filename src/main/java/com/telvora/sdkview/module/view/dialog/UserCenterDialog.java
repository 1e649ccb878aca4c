/*
 * Account-center dialog: shows the signed-in account and lets the user pick another saved account,
 * log in with it by token, open another-account login, view security info, or close. initData
 * picks the display name from the bundle "account" value. If that is empty, it uses a formatted
 * quick-login name for account type 3, or else the passport id. Tapping the account toggles a list
 * of accounts from InformPresenter. Picking a different one loads its token and type from
 * DBManager for the confirm button's doTokenLogin call. The ITokenLoginView callbacks either
 * launch SwitchAccountActivity and dismiss, or show an error and fall back to another login
 * dialog. mHandler on the main looper hides the list shortly after a pick and delays the
 * dismissal.
 */
package com.telvora.sdkview.module.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.config.KingSoftConfig;
import com.telvora.sdk.module.bean.SwitchOtherAccount;
import com.telvora.sdk.module.database.DBManager;
import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdk.utils.AndroidUtil;
import com.telvora.sdk.utils.SdkPreference;
import com.telvora.sdk.utils.ToastUtil;
import com.telvora.sdkview.module.base.BaseDialog;
import com.telvora.sdkview.module.presenter.InformPresenter;
import com.telvora.sdkview.module.view.IShowWheel;
import com.telvora.sdkview.module.view.ITokenLoginView;
import com.telvora.sdkview.module.view.activity.SwitchAccountActivity;
import com.telvora.sdkview.module.widget.AccountAdapter;

import java.util.ArrayList;

import org.json.JSONObject;

public class UserCenterDialog extends BaseDialog implements ITokenLoginView {
    /**
     * Message code for hiding the account list after a pick.
     */
    private static int CHANGE_LIST_MESSAGE = 100;
    String accountName;
    String choiceAccountId;
    /**
     * True only when the last pick differs from the shown account; passed to doTokenLogin with the
     * picked token and type.
     */
    private boolean isChoiceAccount;
    private String choiceAccountToken;
    private int choiceAccountType;

    public UserCenterDialog(Activity activity, Bundle bundle) {
        super(activity, bundle);
    }

    TextView tv_title;
    ImageView img_back;
    ImageView img_close;
    TextView ks_passport_text;
    TextView ks_other_passport_manage_text;
    TextView ks_passport_manage_textview;
    Button ks_userinfo_positive_button;
    RelativeLayout passport_user_relative;
    ImageView ks_account_pull_image;
    ListView wheelView;
    ImageView img_actionbar_logo;
    RelativeLayout relativeLayout_all;

    InformPresenter informPresenter;
    /**
     * Tells sendBundle whether accountName, changed at pick time, has been confirmed by a token
     * login; until then it reports tempAccount.
     */
    private boolean isLoginSuccess = false;
    /**
     * The account shown when the dialog opened, kept apart from accountName, which picks
     * overwrite.
     */
    private String tempAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setLayout() {
        setContentView(2131230780);
        ButterKnife.bind(this);
    }

    boolean isFirstClick = true;

    @Override
    protected void initData() {
        super.initData();
        isLoginSuccess = false;
        informPresenter = new InformPresenter();
        accountName = mBundle.getString("account");
        if (TextUtils.isEmpty(accountName)) {
            int accountType = KingSoftAccountData.getInstance().getAccountType();
            // Account type 3 shows a formatted name built from the quick-login account, or from
            // the exp id when no quick-login account is stored.
            if (accountType == 3) {//快速登录
                if (!TextUtils.isEmpty(SdkPreference.getQuickLoginAccount())) {
                    accountName = String.format(mActivity.getString(2131361952), SdkPreference.getQuickLoginAccount());
                } else {
                    accountName = String.format(mActivity.getString(2131361952), KingSoftAccountData.getInstance().getExpId());
                }
            } else {//非快速登录
                accountName = KingSoftAccountData.getInstance().getPassportId();
            }
        }
        // The opening account starts as both the chosen account and the fallback name for security
        // info.
        tempAccount = choiceAccountId = accountName;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_title.setText(2131362030);
        img_back.setVisibility(View.GONE);
        // hideJinshanTitle swaps the action-bar logo for the text title.
        if (KingSoftConfig.getInstance().hideJinshanTitle) {
            img_actionbar_logo.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
        }
        ks_passport_text.setText(accountName);
    }

    /**
     * Closes every dialog window, then sends ActionCallback's callback.
     */
    public void onClose() {
        DialogManager.closeAllWindows();
        ActionCallback.sendCallback();
    }

    String[] accountArray = null;

    /**
     * Each time the list opens, showWheel rebuilds its adapter from the current stored accounts.
     * Closing it brings the confirm button back.
     */
    public void onClickPassportUser() {
        if (wheelView.getVisibility() != View.VISIBLE) {
            wheelView.setVisibility(View.VISIBLE);
            showWheel(mActivity);
        } else {
            wheelView.setVisibility(View.GONE);
            ks_userinfo_positive_button.setVisibility(View.VISIBLE);
        }
    }

    public void onClickPassportText() {
        onClickPassportUser();
    }

    public void onClickAccountPullImg() {
        onClickPassportUser();
    }

    public void onClickUserInfoPositiveButton() {
        // Before any pick the token is null, the type 0 and the flag false, their field defaults;
        // doTokenLogin gets them as they are.
        informPresenter.doTokenLogin(choiceAccountToken, choiceAccountType, isChoiceAccount, this);
    }

    public void onClickSecurityInfo() {
        sendBundle();
    }

    public void onClickOtherAccountLogin() {
        // Sets the global switch-other-account flag, then opens the password or SMS login dialog
        // by the configured priority, prefilled with accountName.
        SwitchOtherAccount.setIsSwitchOtherAccount(true);
        Bundle bundle = new Bundle();
        bundle.putString("account", accountName);
        if (KingSoftConfig.getInstance().isAccountPwdLoginPriority()) {//密码登录优先
            new AccountLoginDialog(mActivity, bundle).show();
        } else {
            new SmsLoginDialog(mActivity, bundle).show();
        }
    }

    public void onClickOtherPlaces() {
        if (wheelView.getVisibility() == View.VISIBLE) {
            wheelView.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the presenter's account array into a list; a null array gives null, and showWheel
     * then returns without setting an adapter.
     */
    public ArrayList<String> createDatas(final Context context) {
        ArrayList<String> list = new ArrayList<>();
        accountArray = informPresenter.getAccounts(context);
        if (accountArray == null) {
            return null;
        }
        for (int i = 0; i < accountArray.length; i++) {
            list.add(accountArray[i]);
        }
        return list;
    }

    /**
     * Handed to the adapter so it can close the list and bring back the confirm button.
     */
    public IShowWheel iShowWheel = new IShowWheel() {
        @Override
        public void closeWheel() {
            wheelView.setVisibility(View.GONE);
            ks_userinfo_positive_button.setVisibility(View.VISIBLE);
        }
    };

    public void showWheel(final Context context) {
        ArrayList<String> list = createDatas(context);
        if (list == null) {//退出
            return;
        }
        AccountAdapter listAdapter = new AccountAdapter(mActivity, list);
        wheelView.setAdapter(listAdapter);
        listAdapter.setShowWheel(iShowWheel);
        wheelView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Accounts are read again and position indexes this fresh array.
                accountArray = informPresenter.getAccounts(mActivity);
                choiceAccountId = accountArray[position];
                // With "a" shown, picking "b" loads b's token and type, shows "b" and makes it
                // accountName. It also resets isLoginSuccess, so security info reports the opening
                // account until the login succeeds. Picking the shown account only clears
                // isChoiceAccount and keeps any earlier token.
                if (!choiceAccountId.equals(accountName)) {
                    choiceAccountToken = DBManager.getInstance(mActivity).getToken(choiceAccountId);//要切换的帐户的token
                    ks_passport_text.setText(accountArray[position]);
                    choiceAccountType = DBManager.getInstance(mActivity).getAccountType(choiceAccountId);
                    accountName = choiceAccountId;
                    isLoginSuccess = false;
                    isChoiceAccount = true;
                } else {
                    isChoiceAccount = false;
                }
                // The list closes 100 ms after the pick, through mHandler.
                mHandler.sendEmptyMessageDelayed(CHANGE_LIST_MESSAGE, 100);
            }
        });
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CHANGE_LIST_MESSAGE) {
                // Drops duplicate hide messages queued by quick repeated picks.
                this.removeMessages(CHANGE_LIST_MESSAGE);
                wheelView.setVisibility(View.GONE);
                ks_userinfo_positive_button.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Builds the JSON that SecurityInfoDialog reads from "object". needVerifyIdCard is true when
     * certification equals "0", and a null phone becomes an empty string. Any exception is printed
     * and the dialog is not shown.
     */
    public void sendBundle() {
        try {
            Boolean isAuthenticated = KingSoftAccountData.getInstance().isHasBindedPhone();//手机号是否已经认证
            Boolean needAuthentication = "0".equals(KingSoftAccountData.getInstance().getCertification());//是否需要验证实名制
            String mobilePhone = KingSoftAccountData.getInstance().getFuzzyMobile();//用户手机号
            String cancelAccountUrl = KingSoftConfig.getInstance().cancelAccountUrl;

            if (mobilePhone == null) {
                mobilePhone = "";
            }

            JSONObject obj = new JSONObject();
            obj.put("account", isLoginSuccess ? accountName : tempAccount);
            obj.put("hasBindedPhone", isAuthenticated);
            obj.put("needVerifyIdCard", needAuthentication);
            obj.put("fuzzyMobile", mobilePhone);
            obj.put("cancelAccountUrl", cancelAccountUrl);
            Bundle bundle = new Bundle();
            bundle.putString("object", obj.toString());
            new SecurityInfoDialog(mActivity, bundle).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops a pending list hide and a pending delayed dismissal.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void autoLoginSuccess() {
        // Set before the activity is launched, so sendBundle uses the switched account from here
        // on.
        isLoginSuccess = true;
        AndroidUtil.intent(mActivity, SwitchAccountActivity.class, "account", choiceAccountId);
        KSReporter.getInstance().ksLoginByTokenSuccess();
        // Dismissal is posted 100 ms later on mHandler rather than done at once.
        this.mHandler.postDelayed(
                () -> DialogManager.dismissDialog(UserCenterDialog.this), 100);
    }

    @Override
    public void autoLoginFail(int errorCode, String errorMsg) {
        // Makes relativeLayout_all visible, shows the error, opens the other-account login dialog,
        // then reports the failure.
        relativeLayout_all.setVisibility(View.VISIBLE);
        ToastUtil.showToast(mActivity, errorMsg, Toast.LENGTH_LONG);
        onClickOtherAccountLogin();
        KSReporter.getInstance().ksLoginByTokenFail(errorCode, errorMsg);
    }

}
