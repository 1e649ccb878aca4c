/*
 * Lists account strings, one row each, with a delete icon that asks for confirmation through a
 * shared DeleteAccountDialog. On confirm, the account is deleted from DBManager and removed from
 * the list. If it matches the current passport id, the SDK logs out and all windows close. The
 * adapter then refreshes and calls IShowWheel.closeWheel once the list is empty, so setShowWheel
 * must be called before a deletion can empty it.
 */
package com.telvora.sdkview.module.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.module.database.DBManager;
import com.telvora.sdk.module.dataresult.KingSoftAccount;
import com.telvora.sdkview.module.KSGameSdk;
import com.telvora.sdkview.module.view.IShowWheel;
import com.telvora.sdkview.module.view.dialog.DeleteAccountDialog;

import java.util.ArrayList;

public class AccountAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list is kept and changed in place on delete, so the caller sees the removals
     * too.
     */
    private ArrayList<String> counts;
    /**
     * One dialog serves every row; each tap replaces its confirm listener, so confirming acts on
     * the row tapped last.
     */
    private DeleteAccountDialog deleteAccountDialog;
    private IShowWheel mShowWheel;

    public AccountAdapter(Context context, ArrayList<String> counts) {
        mContext = context;
        this.counts = counts;
        deleteAccountDialog = new DeleteAccountDialog(context);
    }

    public void setShowWheel(IShowWheel showWheel){
        mShowWheel = showWheel;
    }

    @Override
    public int getCount() {
        return counts.size();
    }

    @Override
    public Object getItem(int position) {
        return counts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //没有可复用的视图时才加载布局
        if (convertView == null) {
            convertView = View.inflate(mContext, 2131230782, null);
        }
        TextView account_text = convertView.findViewById(2131099822);
        ImageView delete_image = convertView.findViewById(2131099823);
        // Set again on every getView because rows are recycled, and each new listener captures
        // this call's position.
        delete_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteAccountDialog.show();
                deleteAccountDialog.setOnClickConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The delete uses the position captured when the row was drawn: with
                            // rows [a, b], tapping the second row deletes b from the database and
                            // then removes index 1.
                            DBManager.getInstance(mContext).delete(counts.get(position));
                            if (counts.get(position).equals(KingSoftAccount.getInstance(mContext).getPassportId())) {
                                KSGameSdk.getInstance().logout(mContext);
                                DialogManager.closeAllWindows();
                            }
                            counts.remove(position);
                        } catch (Exception e) {
                        }
                        // Refreshes the rows even when the try block threw, so the list matches
                        // whatever changes were made.
                        notifyDataSetChanged();//更新adapter
                        if (counts.size() == 0) {
                            mShowWheel.closeWheel();
                        }
                    }
                });
            }
        });
        //get方法：获取对应位置的字符串数据
        account_text.setText(counts.get(position));
        return convertView;
    }
}
