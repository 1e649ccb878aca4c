/*
 * Connects SmsLoginDialog's view fields to the inflated layout by resource id and routes clicks
 * and text edits to the dialog's handler methods. Each clickable view gets a debounced listener
 * that calls one dialog method, and the account field gets a TextWatcher that forwards only
 * onTextChanged to onPassportIdChanged. The views holding listeners are kept in fields so unbind
 * can detach them later.
 */
package com.telvora.sdkview.module.view.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvora.sdkview.R;

public class SmsLoginDialog_ViewBinding implements Unbinder {
  private SmsLoginDialog target;

  private View view7f0a031c;

  private View view7f0a032d;

  private TextWatcher view7f0a01f7TextWatcher;

  private View view7f0a0178;

  private View view7f0a0367;

  private View view7f0a0339;

  private View view7f0a02c4;

  private View view7f0a0312;

  /**
   * Looks the views up in the dialog window's decor view, so it only works after setContentView
   * has run.
   */
  public SmsLoginDialog_ViewBinding(SmsLoginDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws IllegalStateException, carrying the quoted field description, when an
   * id is missing from the layout. A layout without any of these views therefore fails the bind at
   * once.
   */
  public SmsLoginDialog_ViewBinding(final SmsLoginDialog target, View source) {
    this.target = target;

    View view;
    target.relativeLayout_all = Utils.findRequiredViewAsType(source, R.id.relativeLayout_all, "field 'relativeLayout_all'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onBack'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f0a031c = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // on back runs onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onCLose'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    view7f0a032d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLose();
      }
    });
    target.img_actionbar_logo = Utils.findRequiredViewAsType(source, R.id.img_actionbar_logo, "field 'img_actionbar_logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_account, "field 'et_account' and method 'onPassportIdChanged'");
    target.et_account = Utils.castView(view, R.id.et_account, "field 'et_account'", EditText.class);
    view7f0a0178 = view;
    // beforeTextChanged and afterTextChanged are left empty, so the dialog only sees the
    // CharSequence and offsets after each change.
    view7f0a01f7TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPassportIdChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a01f7TextWatcher);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'onGetCaptchaClick'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
    view7f0a02c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCaptchaClick();
      }
    });
    target.rl_other_login = Utils.findRequiredViewAsType(source, R.id.rl_other_login, "field 'rl_other_login'", LinearLayout.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    target.cb_auto_login = Utils.findRequiredViewAsType(source, R.id.cb_auto_login, "field 'cb_auto_login'", CheckBox.class);
    target.rl_user_agreement = Utils.findRequiredViewAsType(source, R.id.rl_user_agreement, "field 'rl_user_agreement'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_account_pwd_login, "field 'tv_account_pwd_login' and method 'onAccountPwdLoginClick'");
    target.tv_account_pwd_login = Utils.castView(view, R.id.tv_account_pwd_login, "field 'tv_account_pwd_login'", TextView.class);
    view7f0a0339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountPwdLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oneClick_login, "field 'tv_oneClick_login' and method 'onClickOneClickLogin'");
    target.tv_oneClick_login = Utils.castView(view, R.id.tv_oneClick_login, "field 'tv_oneClick_login'", TextView.class);
    view7f0a0367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOneClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'img_clear' and method 'onClickClearBtn'");
    target.img_clear = Utils.castView(view, R.id.img_clear, "field 'img_clear'", ImageView.class);
    view7f0a0312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearBtn();
      }
    });
    target.rl_auto_login = Utils.findRequiredViewAsType(source, R.id.rl_auto_login, "field 'rl_auto_login'", RelativeLayout.class);
  }

  /**
   * Releases the bindings; it may be called only once.
   */
  @Override
  public void unbind() {
    SmsLoginDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any dialog handler that touches these fields would hit null, so unbind must come
    // after the dialog stops handling events.
    target.relativeLayout_all = null;
    target.tv_title = null;
    target.img_back = null;
    target.img_close = null;
    target.img_actionbar_logo = null;
    target.et_account = null;
    target.bt_next = null;
    target.rl_other_login = null;
    target.tv_agreement = null;
    target.cb_agreement = null;
    target.cb_auto_login = null;
    target.rl_user_agreement = null;
    target.tv_account_pwd_login = null;
    target.tv_oneClick_login = null;
    target.img_clear = null;
    target.rl_auto_login = null;

    // Each stored view has its listener removed before the reference is dropped; the TextWatcher
    // is removed with the same instance that was added.
    view7f0a031c.setOnClickListener(null);
    view7f0a031c = null;
    view7f0a032d.setOnClickListener(null);
    view7f0a032d = null;
    ((TextView) view7f0a0178).removeTextChangedListener(view7f0a01f7TextWatcher);
    view7f0a01f7TextWatcher = null;
    view7f0a0178 = null;
    view7f0a02c4.setOnClickListener(null);
    view7f0a02c4 = null;
    view7f0a0339.setOnClickListener(null);
    view7f0a0339 = null;
    view7f0a0367.setOnClickListener(null);
    view7f0a0367 = null;
    view7f0a0312.setOnClickListener(null);
    view7f0a0312 = null;
  }
}
