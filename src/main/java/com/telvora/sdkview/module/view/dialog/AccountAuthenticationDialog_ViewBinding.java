/*
 * Connects AccountAuthenticationDialog's view fields and handler methods to the views in its
 * layout. The constructor looks up each view by id, casts it and assigns it to the dialog's field,
 * failing with a message that names the field if the view is missing or of the wrong type. Image
 * and button views get debounced click listeners that forward to the dialog, and the two edit
 * fields get text watchers that forward onTextChanged. Each view carrying a listener is also kept
 * in a field of its own, so unbind can detach exactly what was attached. unbind may run only once.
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

public class AccountAuthenticationDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private AccountAuthenticationDialog target;

  private View viewImgBack;

  private View viewImgClose;

  private View viewEtName;

  private TextWatcher viewEtNameTextWatcher;

  private View viewEtIdNumber;

  private TextWatcher viewEtIdNumberTextWatcher;

  private View viewBtConfirm;

  private View viewImgClearName;

  private View viewImgClearIdNumber;

  public AccountAuthenticationDialog_ViewBinding(AccountAuthenticationDialog target) {
    // The window's decor view is the search root, so the dialog's content view must already be set
    // or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public AccountAuthenticationDialog_ViewBinding(final AccountAuthenticationDialog target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is missing or the
    // cast fails, so it names the field and any bound method.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onBack'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's reset has run
    // on the main thread. The debounce is shared by all such listeners, so rapid taps reach onBack
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onAccountConfirmCancelButtonClick'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAccountConfirmCancelButtonClick();
      }
    });
    // The logo and, further down, the adult-only text have no handlers. They are looked up and
    // cast in one step, and no view reference is kept.
    target.img_actionbar_logo = Utils.findRequiredViewAsType(source, R.id.img_actionbar_logo, "field 'img_actionbar_logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_name, "field 'et_name' and method 'onNameChanged'");
    target.et_name = Utils.castView(view, R.id.et_name, "field 'et_name'", EditText.class);
    viewEtName = view;
    // Only onTextChanged forwards; the other two callbacks exist because TextWatcher requires
    // them. The instance is stored so unbind can remove this exact watcher.
    viewEtNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        target.onNameChanged(sequence, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_IdNumber, "field 'et_IdNumber' and method 'onIdNumberChanged'");
    target.et_IdNumber = Utils.castView(view, R.id.et_IdNumber, "field 'et_IdNumber'", EditText.class);
    viewEtIdNumber = view;
    viewEtIdNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        target.onIdNumberChanged(sequence, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtIdNumberTextWatcher);
    // Confirm's click goes to onAccountConfirmButtonClick, which submits the form through
    // onConfirm.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'bt_confirm' and method 'onAccountConfirmButtonClick'");
    target.bt_confirm = Utils.castView(view, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
    viewBtConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAccountConfirmButtonClick();
      }
    });
    // The clear icons' handlers set empty text, which in turn triggers the text watchers bound
    // above.
    view = Utils.findRequiredView(source, R.id.img_clear_name, "field 'img_clear_name' and method 'onClickClearName'");
    target.img_clear_name = Utils.castView(view, R.id.img_clear_name, "field 'img_clear_name'", ImageView.class);
    viewImgClearName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickClearName();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_idNumber, "field 'img_clear_idNumber' and method 'onClickClearIdNumber'");
    target.img_clear_idNumber = Utils.castView(view, R.id.img_clear_idNumber, "field 'img_clear_idNumber'", ImageView.class);
    viewImgClearIdNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickClearIdNumber();
      }
    });
    target.tv_only_adult_register = Utils.findRequiredViewAsType(source, R.id.tv_only_adult_register, "field 'tv_only_adult_register'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second call throw
    // IllegalStateException instead of clearing twice.
    AccountAuthenticationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.img_back = null;
    target.img_close = null;
    target.img_actionbar_logo = null;
    target.et_name = null;
    target.et_IdNumber = null;
    target.bt_confirm = null;
    target.img_clear_name = null;
    target.img_clear_idNumber = null;
    target.tv_only_adult_register = null;

    // Listeners are removed through the stored view references, not through the dialog's fields,
    // because those fields were just set to null.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    ((TextView) viewEtName).removeTextChangedListener(viewEtNameTextWatcher);
    viewEtNameTextWatcher = null;
    viewEtName = null;
    ((TextView) viewEtIdNumber).removeTextChangedListener(viewEtIdNumberTextWatcher);
    viewEtIdNumberTextWatcher = null;
    viewEtIdNumber = null;
    viewBtConfirm.setOnClickListener(null);
    viewBtConfirm = null;
    viewImgClearName.setOnClickListener(null);
    viewImgClearName = null;
    viewImgClearIdNumber.setOnClickListener(null);
    viewImgClearIdNumber = null;
  }
}
