/*
 * Base for SDK screens shown as activities. onCreate runs the subclass's initViews and then
 * initData. Each resume re-applies fullscreen and then calls the choiceView hook. The IBaseView
 * loading methods forward to DialogUtil with this activity, and onDestroy hides any indicator
 * still showing. A shared filter field is offered for text inputs.
 */
package com.telvora.sdkview.module.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.telvora.sdk.utils.DialogUtil;

public abstract class BaseActivity extends Activity implements IBaseView {

    // Rejects typed spaces
    public InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Matches only when the inserted text is exactly one space, and returning "" drops it.
            // Null keeps any other input unchanged, so pasted text with spaces inside still
            // passes.
            if (source.equals(" ")) {
                return "";
            }
            return null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews runs first so initData can use views the subclass has already built.
        initViews();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        Log.i(this.getClass().getSimpleName(), "onStart");
    }


    @Override
    protected void onResume() {
        super.onResume();
        View decorView = getWindow().getDecorView();
        // Fullscreen is set here rather than once in onCreate, so it is applied again each time
        // the activity comes back to the front.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        Log.i(this.getClass().getSimpleName(), "onResume");

        choiceView();
    }

    /**
     * Hook for subclasses, called on every resume.
     */
    protected void choiceView() {

    }


    protected void initData() {
    }


    /**
     * Returns "" only when the intent has no extras at all. If extras exist but lack the key,
     * Bundle.getString gives null, so callers must handle both.
     */
    protected String getBundle(String key) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            return bundle.getString(key);
        }
        return "";
    }


    @Override
    public void finishRefresh() {
    }

    @Override
    public void showLoading() {
        DialogUtil.showLoading(this, getString(2131361958), false);
    }

    @Override
    public void hideLoading() {
        DialogUtil.hideLoading(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(this.getClass().getSimpleName(), "onDestroy");
        hideLoading();
    }

    protected abstract void initViews();
}
