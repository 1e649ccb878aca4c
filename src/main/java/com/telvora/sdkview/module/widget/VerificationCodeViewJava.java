/*
 * Shows a six-character verification code through an EditText feeding six text cells and six
 * cursor bars. On each text change, every cell is cleared and then refilled with one input
 * character per cell. Every bar is reset to one color, and then the bar at the next input position
 * is highlighted. A single listener, set with AddSmsInputCompleteListener, is told the text
 * whenever it reaches six or more characters.
 */
package com.telvora.sdkview.module.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvora.sdk.log.KLog;

import java.util.ArrayList;
import java.util.List;

public class VerificationCodeViewJava extends RelativeLayout {

    private EditText editText;
    /**
     * Both lists are filled in slot order, so index i of each matches the i-th input character.
     */
    private List<TextView> textViewList = new ArrayList<>();
    private List<ImageView> cursorList = new ArrayList<>();
    private StringBuffer stringBuffer = new StringBuffer();
    private OnSmsInputCompleteListener smsInputCompleteListener;


    public VerificationCodeViewJava(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeViewJava(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as parent attaches the layout's children here, which is what
        // lets the findViewById calls below find them.
        View.inflate(context, 2131230785, this);
        editText = findViewById(2131099789);

        //初始化验证码控件
        textViewList.add(findViewById(2131099951));
        textViewList.add(findViewById(2131099952));
        textViewList.add(findViewById(2131099953));
        textViewList.add(findViewById(2131099954));
        textViewList.add(findViewById(2131099955));
        textViewList.add(findViewById(2131099956));

        //初始化cursor
        cursorList.add(findViewById(2131099808));
        cursorList.add(findViewById(2131099809));
        cursorList.add(findViewById(2131099810));
        cursorList.add(findViewById(2131099811));
        cursorList.add(findViewById(2131099812));
        cursorList.add(findViewById(2131099813));

        //添加文本变更监听
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence inputText, int i, int i1, int i2) {
                KLog.i("onTextChanged inputValue = " + inputText);
                // Fires on every change that leaves six or more characters, not only the first
                // time, and does nothing if no listener is set.
                if (inputText.length() >= 6 && smsInputCompleteListener != null) {
                    smsInputCompleteListener.onSmsInputCompleted(inputText.toString());
                }

                // Clearing every cell first keeps cells past the new length blank: going from
                // "1234" to "123" empties the fourth cell.
                for (int index = 0; index < textViewList.size(); index++) {
                    textViewList.get(index).setText("");
                }
                for (int index = 0; index < inputText.length(); index++) {
                    textViewList.get(index).setText("" + inputText.charAt(index));
                }
                // Every bar is reset to the normal color so only the one highlighted below stands
                // out.
                for (int index = 0; index < cursorList.size(); index++) {
                    cursorList.get(index).setBackgroundColor(getResources().getColor(2130903134));
                }

                // 高亮当前输入位置的光标，输满时高亮最后一个
                if (inputText.length() == 6) {
                    cursorList.get(inputText.length()-1).setBackgroundColor(getResources().getColor(2130903141));
                } else {
                    cursorList.get(inputText.length()).setBackgroundColor(getResources().getColor(2130903141));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Keeps only one listener, so a later call replaces the earlier one.
     */
    public void AddSmsInputCompleteListener(OnSmsInputCompleteListener complete) {
        this.smsInputCompleteListener = complete;
    }

    public interface OnSmsInputCompleteListener {
        void onSmsInputCompleted(String complete);
    }

}
