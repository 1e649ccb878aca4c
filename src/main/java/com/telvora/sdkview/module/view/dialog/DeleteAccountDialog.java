/*
 * Shows a confirm/cancel prompt with the DialogXGStyle theme. Confirm first runs the listener
 * passed to setOnClickConfirmListener, if one is set, and then dismisses; cancel only dismisses.
 */
package com.telvora.sdkview.module.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.telvora.sdkview.R;

/**
 * description: 注销提示
 */

public class DeleteAccountDialog extends Dialog{
    View.OnClickListener listener;
    public DeleteAccountDialog(Context context) {
        super(context, R.style.DialogXGStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ks_dialog_delete_account);
        // Binding runs after setContentView, because the click targets are found in that layout.
        ButterKnife.bind(this);
    }

    public void setOnClickConfirmListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void onClickConfirm(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        dismiss();
    }

    public void onClickCancel() {
        dismiss();
    }
}
