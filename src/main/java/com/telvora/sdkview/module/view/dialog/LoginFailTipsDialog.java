/*
 * Shows a login-failure message with the back and close icons hidden. Confirm closes all windows
 * and sends callback 3 carrying the code and message. Both values come from the dialog's bundle,
 * with the field initializers used as defaults.
 */
package com.telvora.sdkview.module.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdkview.module.base.BaseDialog;

import java.util.HashMap;

/**
 * 登录失败提示
 */
public class LoginFailTipsDialog extends BaseDialog {



    ImageView img_back;
    ImageView img_close;
    TextView ks_actionbar_title;
    TextView tv_msg;


    /**
     * Used only when the bundle has no "msg" entry.
     */
    private String msg = "当前账号验证信息为未成年用户，不在法定规定时间内不提供游戏服务";
    private int code = 9999;

    public LoginFailTipsDialog(Activity activity, Bundle bundle){
        super(activity,bundle);
    }

    @Override
    protected void setLayout() {
        setContentView(2131230765);
        ButterKnife.bind(this);


        msg = mBundle.getString("msg",msg);
        // The code travels as a string and is parsed here, so "1001" becomes 1001 and a missing
        // entry gives 9999. A non-numeric string throws NumberFormatException.
        code = Integer.parseInt(mBundle.getString("code", String.valueOf(code)));
    }

    @Override
    protected void initView() {
        super.initView();
        // With both icons hidden, the confirm button bound to onClickConfirm is the only on-screen
        // way out.
        img_back.setVisibility(View.GONE);
        img_close.setVisibility(View.GONE);
        ks_actionbar_title.setText(2131361950);

        tv_msg.setText(msg);
    }



    public void onClickConfirm(){
        DialogManager.closeAllWindows();
        // The anonymous HashMap subclass fills itself in its initializer block, and the numeric
        // code is turned back into a string.
        ActionCallback.setCallback(3, new HashMap<String,String>(){
            {
                put("code", String.valueOf(code));
                put("extras",msg);
            }
        });
        ActionCallback.sendCallback();
    }
}
