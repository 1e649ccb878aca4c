/*
 * Connects CaptchaLoginDialog's package-visible view fields to the views in its window and sends
 * their events back to it. The constructor looks up each required view by id, casts it, stores it
 * on the target, and gives each interactive view a DebouncingOnClickListener or a TextWatcher that
 * calls the matching dialog method. Each view that receives a listener is also kept in a field
 * here, so unbind can detach exactly those listeners and null every reference. unbind may run only
 * once.
 */
package com.telvora.sdkview.module.view.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvora.sdkview.R;

public class CaptchaLoginDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private CaptchaLoginDialog target;

  /**
   * Each view that receives a listener is held here so unbind can remove that listener later.
   */
  private View view7f0a0390;

  private View view7f0a0391;

  private View view7f0a0389;

  /**
   * The watcher is kept alongside its EditText because removeTextChangedListener needs the same
   * instance that was added.
   */
  private TextWatcher view7f0a0389TextWatcher;

  private View view7f0a0387;

  private TextWatcher view7f0a0387TextWatcher;

  private View view7f0a03b2;

  private View view7f0a03a6;

  private View view7f0a0392;

  private View view7f0a0399;

  private View view7f0a03cf;

  /**
   * Searches the dialog window's decor view, so the content view must already be set; setLayout
   * calls setContentView before ButterKnife.bind.
   */
  public CaptchaLoginDialog_ViewBinding(CaptchaLoginDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws when an id is missing from the hierarchy, with the description string
   * in its message, so a layout that drops any of these ids fails at bind time.
   */
  public CaptchaLoginDialog_ViewBinding(final CaptchaLoginDialog target, View source) {
    this.target = target;

    View view;
    TextWatcher editTextWatcher;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onBack'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f0a0390 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable
    // that the first click posts, so a quick double tap reaches onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClose'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    view7f0a0391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    target.img_actionbar_logo = Utils.findRequiredViewAsType(source, R.id.img_actionbar_logo, "field 'img_actionbar_logo'", ImageView.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'et_password' and method 'onPasswordChanged'");
    target.et_password = Utils.castView(view, R.id.et_password, "field 'et_password'", EditText.class);
    view7f0a0389 = view;
    // Only onTextChanged forwards to the dialog, with its four arguments passed in the same order;
    // the before and after callbacks are left empty.
    editTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    view7f0a0389TextWatcher = editTextWatcher;
    ((TextView) view).addTextChangedListener(editTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_captcha, "field 'et_captcha' and method 'onCaptchaChanged'");
    target.et_captcha = Utils.castView(view, R.id.et_captcha, "field 'et_captcha'", EditText.class);
    view7f0a0387 = view;
    // Same pattern for the captcha field: each change reaches onCaptchaChanged, which toggles the
    // clear icon and the login button.
    editTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCaptchaChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    view7f0a0387TextWatcher = editTextWatcher;
    ((TextView) view).addTextChangedListener(editTextWatcher);
    // Clicking the captcha image asks the dialog to request a fresh captcha for the typed account.
    view = Utils.findRequiredView(source, R.id.login_img_captcha, "field 'login_img_captcha' and method 'onImgCaptchaButtonClick'");
    target.login_img_captcha = Utils.castView(view, R.id.login_img_captcha, "field 'login_img_captcha'", ImageView.class);
    view7f0a03b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgCaptchaButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_switch_hidden, "field 'img_switch_hidden' and method 'switchPasswordHidden'");
    target.img_switch_hidden = Utils.castView(view, R.id.img_switch_hidden, "field 'img_switch_hidden'", ImageView.class);
    view7f0a03a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchPasswordHidden();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_captcha_clear, "field 'img_captcha_clear' and method 'onClickClearBtn'");
    target.img_captcha_clear = Utils.castView(view, R.id.img_captcha_clear, "field 'img_captcha_clear'", ImageView.class);
    view7f0a0392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearBtn();
      }
    });
    // relativeLayout_all gets no listener, so unbind only nulls its field.
    target.relativeLayout_all = Utils.findRequiredViewAsType(source, R.id.relativeLayout_all, "field 'relativeLayout_all'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'onLoginButtonClick'");
    target.bt_login = Utils.castView(view, R.id.bt_login, "field 'bt_login'", Button.class);
    view7f0a0399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginButtonClick();
      }
    });
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    target.rl_user_agreement = Utils.findRequiredViewAsType(source, R.id.rl_user_agreement, "field 'rl_user_agreement'", RelativeLayout.class);
    // tv_forgot_pwd has no matching field on the dialog. It is looked up only to attach the click
    // listener, so view7f0a03cf is the only reference that lets unbind detach it.
    view = Utils.findRequiredView(source, R.id.tv_forgot_pwd, "method 'onForgotPwdButtonClick'");
    view7f0a03cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPwdButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    CaptchaLoginDialog target = this.target;
    // target is cleared right after this check, so any repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's view fields are nulled, so any dialog method that touches them after unbinding
    // meets null.
    target.tv_title = null;
    target.img_back = null;
    target.img_close = null;
    target.img_actionbar_logo = null;
    target.et_account = null;
    target.et_password = null;
    target.et_captcha = null;
    target.login_img_captcha = null;
    target.img_switch_hidden = null;
    target.img_captcha_clear = null;
    target.relativeLayout_all = null;
    target.bt_login = null;
    target.tv_agreement = null;
    target.cb_agreement = null;
    target.rl_user_agreement = null;

    // Listeners are removed before the views are dropped, so the views no longer call back into
    // the dialog.
    view7f0a0390.setOnClickListener(null);
    view7f0a0390 = null;
    view7f0a0391.setOnClickListener(null);
    view7f0a0391 = null;
    ((TextView) view7f0a0389).removeTextChangedListener(view7f0a0389TextWatcher);
    // Each watcher is removed using the stored instance before both references are dropped.
    view7f0a0389TextWatcher = null;
    view7f0a0389 = null;
    ((TextView) view7f0a0387).removeTextChangedListener(view7f0a0387TextWatcher);
    view7f0a0387TextWatcher = null;
    view7f0a0387 = null;
    view7f0a03b2.setOnClickListener(null);
    view7f0a03b2 = null;
    view7f0a03a6.setOnClickListener(null);
    view7f0a03a6 = null;
    view7f0a0392.setOnClickListener(null);
    view7f0a0392 = null;
    view7f0a0399.setOnClickListener(null);
    view7f0a0399 = null;
    view7f0a03cf.setOnClickListener(null);
    view7f0a03cf = null;
  }
}
