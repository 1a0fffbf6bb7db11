/*
 * Keeps the text to a single line. A TextWatcher added in the constructor checks the line count on
 * every change and drops the last character whenever the text wraps past one line.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

public class ConLimitedLinesTextView extends TextView {
    public ConLimitedLinesTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFocus();
        initListener();
    }

    private void initFocus() {
        requestFocus();
    }

    private void initListener() {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText inside trimLastChar fires this callback again, so trimming repeats one
                // character at a time until the text fits on one line.
                if (getLineCount() > 1) {
                    trimLastChar();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void trimLastChar() {
        String oldContent = getText().toString();
        String newContent = oldContent.substring(0, oldContent.length() - 1);
        // 当输入超过一行，裁剪掉超出的文字
        setText(newContent);
    }
}
