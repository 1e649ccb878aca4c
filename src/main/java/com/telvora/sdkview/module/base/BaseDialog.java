/*
 * Base for SDK screens shown as non-cancelable dialogs over a host activity. onCreate registers
 * the dialog with DialogManager, then calls the subclass's setLayout and initData once. onStart
 * re-applies fullscreen and hardware acceleration and then calls initView, so initView runs on
 * every show. The loading indicator is tied to mActivity and is hidden whenever the dialog stops.
 */
package com.telvora.sdkview.module.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.utils.DialogUtil;

public abstract class BaseDialog extends Dialog implements IBaseView {

    /**
     * Set by every constructor; showLoading and hideLoading read it. Only the (Activity, Bundle)
     * constructor sets mBundle.
     */
    protected Activity mActivity;
    protected Bundle mBundle;

    public BaseDialog(Activity activity, Bundle bundle) {
        super(activity, 2131427348);
        mActivity = activity;
        // A null bundle becomes an empty one, so subclasses can read mBundle without a null check.
        if (bundle != null) {
            mBundle = bundle;
        } else {
            mBundle = new Bundle();
        }
    }

    protected BaseDialog(Activity activity, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(activity, cancelable, cancelListener);
        mActivity = activity;
    }

    public BaseDialog(Activity activity, int theme) {
        super(activity, theme);
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogManager.addDialog(this);

        // Turned off before the layout is built, so the back key cannot cancel the dialog and it
        // must be closed by code.
        setCancelable(false);
        setLayout();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        initView();
    }

    protected abstract void setLayout();

    protected void initData() {
    }

    protected void initView() {
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void showLoading() {
        DialogUtil.showLoading(mActivity, mActivity.getString(2131361958), false);
    }

    @Override
    public void hideLoading() {
        DialogUtil.hideLoading(mActivity);
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideLoading();
    }

    // Rejects typed spaces
    public InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Same single-space filter as in BaseActivity: only an insertion of exactly " " is
            // removed.
            if (source.equals(" ")) {
                return "";
            }
            return null;
        }
    };

}
