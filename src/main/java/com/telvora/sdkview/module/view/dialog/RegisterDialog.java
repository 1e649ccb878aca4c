/*
 * Shows the registration choice screen: common or phone sign-up, gated by a user-agreement
 * checkbox. setLayout inflates the layout and binds views through ButterKnife. initView then
 * reports the start, applies config flags that can hide the agreement row, and fills the agreement
 * text with colored HTML links. The two register handlers open the next dialog only when the
 * checkbox is checked; otherwise they show a toast. Back dismisses only this dialog, and close
 * dismisses all windows and sends the action callback.
 */
package com.telvora.sdkview.module.view.dialog;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.config.KingSoftConfig;
import com.telvora.sdk.module.dataresult.ActionCallback;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdk.report.WhaleSDKReporter;
import com.telvora.sdk.utils.HtmlUtils;
import com.telvora.sdk.utils.ToastUtil;
import com.telvora.sdkview.module.base.BaseDialog;

/**
 * Registration dialog: choose between common and phone registration.
 */
public class RegisterDialog extends BaseDialog {

  /**
   * Filled in by ButterKnife.bind in setLayout, so it is null until setLayout has run.
   */
  CheckBox cb_agreement;
  RelativeLayout rl_user_agreement;

  TextView tv_agreement;

  public RegisterDialog(Activity activity, Bundle bundle) {
    super(activity, bundle);
  }

  @Override
  protected void setLayout() {
    setContentView(2131230773);
    // The bind must follow setContentView, because the binding searches the window's decor view
    // for these ids.
    ButterKnife.bind(this);
  }

  @Override
  protected void initView() {
    super.initView();

    // Report the start of registration
    KSReporter.getInstance().trackXGMonitorEvent("ksRegisterBegin");

    // Either flag hides the row and pre-checks the box. The check happens before the listener is
    // attached below, so this automatic check sends no privacy-checked event.
    if (KingSoftConfig.getInstance().hideJinshanTitle) {
      // hide the user agreement row and accept the agreement
      rl_user_agreement.setVisibility(View.GONE);
      cb_agreement.setChecked(true);
    }
    if (KingSoftConfig.getInstance().hideAgreement) {
      // hide the user agreement row and accept the agreement
      rl_user_agreement.setVisibility(View.GONE);
      cb_agreement.setChecked(true);
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // The format string gets the same color value twice. Context.getColor exists only from API
      // 23, so older devices read the color through Resources instead.
      tv_agreement.setText(
          Html.fromHtml(
              String.format(
                  HtmlUtils.jinshanTerm,
                  mActivity.getColor(2130903136),
                  mActivity.getColor(2130903136))));
    } else {
      tv_agreement.setText(
          Html.fromHtml(
              String.format(
                  HtmlUtils.jinshanTerm,
                  mActivity.getResources().getColor(2130903136),
                  mActivity.getResources().getColor(2130903136))));
    }

    // Without a movement method, links in the HTML text would render but not respond to taps.
    tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());

    // Report when the user checks the agreement box
    cb_agreement.setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only a change to checked is reported; unchecking sends nothing.
            if (isChecked) {
              WhaleSDKReporter.getInstance()
                  .trackEvent("xg.register.jinshan.privacy.checked", "用户勾选用户协议&隐私");
            }
          }
        });
  }

  public void onBack() {
    DialogManager.dismissDialog(this);
  }

  public void onClose() {
    // Code 20 is set only when no account uid exists; otherwise the callback is sent without
    // setting a code here.
    if (KingSoftAccountData.getInstance().getUid() == null) {
      ActionCallback.setCallback(20);
    }
    // All dialogs are closed before the callback is delivered.
    DialogManager.closeAllWindows();
    ActionCallback.sendCallback();
  }

  public void onClickCommonRegister() {
    // Both register paths share this gate: if unchecked, no event is reported and no dialog opens,
    // only the toast below.
    if (cb_agreement.isChecked()) {
      // Report that common registration started
      WhaleSDKReporter.getInstance()
          .trackEvent("xg.register.jinshan.normalaccount.bengin", "普通注册开始");
      KSReporter.getInstance().trackXGMonitorEvent("ksRegisterAccountBegin");
      new CommonRegisterDialog(mActivity, null).show();
    } else {
      ToastUtil.showToast(
          mActivity, mActivity.getString(2131361845));
    }
  }

  public void onClickPhoneRegister() {
    if (cb_agreement.isChecked()) {
      // Report that phone registration started
      WhaleSDKReporter.getInstance()
          .trackEvent("xg.register.jinshan.mobile.begin", "手机注册开始");
      KSReporter.getInstance().trackXGMonitorEvent("ksRegisterPhoneBegin");
      // The phone dialog is opened with a null bundle, as the common one is, and this dialog is
      // not dismissed here.
      new PhoneRegisterDialog(mActivity, null).show();
    } else {
      ToastUtil.showToast(
          mActivity, mActivity.getString(2131361845));
    }
  }
}
