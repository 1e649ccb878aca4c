/*
 * Binds QrCodePayDialog's views by id, using the window's decor view as the root, and wires its
 * two click actions through debounced listeners. The close icon is both a field and the click
 * target for onClose. The finish button only gets a listener, which is kept in boundFinishButton
 * so unbind can remove it.
 */
package com.telvora.sdkview.module.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QrCodePayDialog_ViewBinding implements Unbinder {
    private QrCodePayDialog target;

    public QrCodePayDialog_ViewBinding(QrCodePayDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public QrCodePayDialog_ViewBinding(final QrCodePayDialog target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the img_close field and the onClose listener. castView throws if
        // the view is not an ImageView.
        view = Utils.findRequiredView(source, 2131099801, "field 'img_close' and method 'onClose'");
        target.img_close = Utils.castView(view, 2131099801, "field 'img_close'", ImageView.class);
        boundClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
        // These four views are fields only. img_back is looked up even though initView hides it,
        // so the layout must still contain it.
        target.img_back = Utils.findRequiredViewAsType(source, 2131099800, "field 'img_back'", ImageView.class);
        target.ks_actionbar_title = Utils.findRequiredViewAsType(source, 2131099906, "field 'ks_actionbar_title'", TextView.class);
        target.orderText = Utils.findRequiredViewAsType(source, 2131099859, "field 'orderText'", TextView.class);
        target.qrcodeView = Utils.findRequiredViewAsType(source, 2131099858, "field 'qrcodeView'", ImageView.class);

        view = Utils.findRequiredView(source, 2131099857, "method 'onClickFinishBtn'");
        boundFinishButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFinishBtn();
            }
        });
    }

    @Override
    public void unbind() {
        QrCodePayDialog target = this.target;
        // A cleared target means unbind already ran, so a repeat call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_close = null;
        target.img_back = null;
        target.ks_actionbar_title = null;
        target.orderText = null;
        target.qrcodeView = null;

        // Removing the listeners drops the handlers' captured reference to the dialog.
        boundClose.setOnClickListener(null);
        boundClose = null;
        boundFinishButton.setOnClickListener(null);
        boundFinishButton = null;
    }

    private View boundClose;
    private View boundFinishButton;

}
