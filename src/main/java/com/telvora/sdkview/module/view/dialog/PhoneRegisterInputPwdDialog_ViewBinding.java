/*
 * Connects PhoneRegisterInputPwdDialog's view fields and handlers to its layout. The constructor
 * finds each required view by id and stores it in the dialog field. It forwards password edits to
 * onPhoneChanged and clicks on back, close, next and clear to the matching dialog methods, and it
 * saves each view that has a listener. unbind nulls the dialog's fields and removes those
 * listeners, and it throws if called twice.
 */
package com.telvora.sdkview.module.view.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvora.sdkview.R;

public class PhoneRegisterInputPwdDialog_ViewBinding implements Unbinder {

    /**
     * Non-null while bound; unbind treats null as its already-cleared marker.
     */
    private PhoneRegisterInputPwdDialog target;

    /**
     * Private copies of the views that carry listeners, used by unbind after the dialog fields are
     * nulled.
     */
    private View viewImgBack;
    private View viewEtPassword;
    private TextWatcher viewEtPasswordTextWatcher;
    private View viewBtNext;
    private View viewImgClear;
    private View viewImgClose;

    public PhoneRegisterInputPwdDialog_ViewBinding(PhoneRegisterInputPwdDialog target) {
        // Searches the dialog window's decor view, so the content view must be set before this
        // binding is created.
        this(target, target.getWindow().getDecorView());
    }

    public PhoneRegisterInputPwdDialog_ViewBinding(final PhoneRegisterInputPwdDialog target, View source) {
        this.target = target;

        View view;
        // Throws, naming the quoted field, if tv_title is missing or is not a TextView.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onBack'");
        target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
        viewImgBack = view;
        // Debounced: repeat clicks are dropped until the listener's posted re-enable runs on the
        // main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClose'");
        target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
        viewImgClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
        target.img_actionbar_logo = Utils.findRequiredViewAsType(source, R.id.img_actionbar_logo, "field 'img_actionbar_logo'", ImageView.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        // The description names onPhoneChanged because that is the dialog method the watcher calls
        // for the password field.
        view = Utils.findRequiredView(source, R.id.et_password, "field 'et_password' and method 'onPhoneChanged'");
        target.et_password = Utils.castView(view, R.id.et_password, "field 'et_password'", EditText.class);
        viewEtPassword = view;
        // Only onTextChanged forwards. s is the full current text, which onPhoneChanged uses to
        // set bt_next and the clear icon.
        viewEtPasswordTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPhoneChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(viewEtPasswordTextWatcher);
        view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'onClickNext'");
        target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
        viewBtNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickNext();
            }
        });
        // A click on the clear icon empties the password, which in turn fires the watcher above.
        view = Utils.findRequiredView(source, R.id.img_clear, "field 'img_clear' and method 'onClickClear'");
        target.img_clear = Utils.castView(view, R.id.img_clear, "field 'img_clear'", ImageView.class);
        viewImgClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClear();
            }
        });
    }

    @Override
    public void unbind() {
        PhoneRegisterInputPwdDialog target = this.target;
        // Stops a second unbind from running the teardown on cleared references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.img_back = null;
        target.img_close = null;
        target.img_actionbar_logo = null;
        target.tv_tips = null;
        target.et_password = null;
        target.bt_next = null;
        target.img_clear = null;

        // Listeners are removed through the saved views because the dialog's fields were set to
        // null just above.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewImgClose.setOnClickListener(null);
        viewImgClose = null;
        ((TextView) viewEtPassword).removeTextChangedListener(viewEtPasswordTextWatcher);
        viewEtPasswordTextWatcher = null;
        viewEtPassword = null;
        viewBtNext.setOnClickListener(null);
        viewBtNext = null;
        viewImgClear.setOnClickListener(null);
        viewImgClear = null;
    }
}
