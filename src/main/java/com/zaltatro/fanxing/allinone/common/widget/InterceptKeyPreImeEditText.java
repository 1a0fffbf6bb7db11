/*
 * An EditText that lets callers take over key input before the default handling runs. A pre-IME
 * listener, when set, replaces the platform's onKeyPreIme result entirely. A delete listener is
 * consulted first on backspace, whether it arrives as a hardware key down, as a key event sent
 * through the soft keyboard's input connection, or as a one-character deleteSurroundingText call
 * that the wrapper turns into key events. A true return from the delete listener consumes the
 * deletion. Text classification is switched off on API 26 and above.
 */
package com.zaltatro.fanxing.allinone.common.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.textclassifier.TextClassifier;
import android.widget.EditText;

import com.zaltatro.fanxing.allinone.common.base.AppLog;

public class InterceptKeyPreImeEditText extends EditText {

    public interface OnKeyPreImeListener{
        boolean onKeyPreIme2(int keyCode, KeyEvent event);
    }

    private OnKeyPreImeListener keyPreImeListener;

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // While a listener is set, its answer is returned as is, so the default pre-IME behaviour
        // never runs, whatever the listener returns.
        if(keyPreImeListener != null) {
            //拦截代码写到这里
            return keyPreImeListener.onKeyPreIme2(keyCode, event);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnKeyPreImeListener(OnKeyPreImeListener onKeyPreImeListener) {
        this.keyPreImeListener = onKeyPreImeListener;
    }

    public InterceptKeyPreImeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptKeyPreImeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        AppLog.debug("editext","invalidaate");
    }

    private OnDelListener delListener;

    public void setOnDelListener(OnDelListener delListener){
        this.delListener = delListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DEL){
                // Asked before the text changes; returning true stops the default deletion, and
                // false lets it proceed.
                if(delListener!=null&&delListener.onDel(this)){
                    return true;
                }
            }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Every input connection given to a soft keyboard is wrapped, so deletions it makes also
        // reach the delete listener.
        return new DelInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    @Override
    public TextClassifier getTextClassifier() {
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return TextClassifier.NO_OP;  // disable Textclassifier
        } else {
            return super.getTextClassifier();
        }
    }
    

    private class DelInputConnection extends InputConnectionWrapper {

        DelInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                // Only the ACTION_DOWN half is offered to the listener; the matching up event goes
                // straight to the wrapped connection.
                if(delListener!=null&&delListener.onDel(InterceptKeyPreImeEditText.this)){
                    return true;
                }
            }
            return super.sendKeyEvent(event);
        }
        
        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A single backspace (1 before, 0 after) is rerouted through sendKeyEvent so the
            // listener sees it. Larger or forward deletions pass through unchanged. The result is
            // true only if both the down and up sends report true.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) 
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    public interface OnDelListener{
        boolean onDel(EditText editText);
    }

}
