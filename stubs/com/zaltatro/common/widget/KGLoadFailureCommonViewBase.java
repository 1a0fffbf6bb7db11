/*
 * Stand-in for the host app's load-failure view: a placeholder icon over a message, shown when a
 * page fails to load (a tap on it is the retry the page listens for). Its state is "load
 * failed", "no network" or "empty"; each has its own icon colour and message.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class KGLoadFailureCommonViewBase extends LinearLayout {
    public static final int STATE_FAILED = 0;
    public static final int STATE_NO_NETWORK = 1;
    public static final int STATE_EMPTY = 2;

    private final ImageView icon;
    private final TextView message;
    private int state = STATE_FAILED;
    private String customMessage;
    private int customIcon;

    public KGLoadFailureCommonViewBase(Context context) {
        this(context, null);
    }

    public KGLoadFailureCommonViewBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KGLoadFailureCommonViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        addView(icon, new LayoutParams(size, size));
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        refresh();
    }

    public int getState() {
        return state;
    }

    public CharSequence getMessage() {
        return message.getText();
    }

    /** Shows the state with its default icon and message. */
    public void setState(int state) {
        this.state = state;
        this.customMessage = null;
        this.customIcon = 0;
        refresh();
    }

    /** Shows the state with the given icon (0: the state's own) and message (null: the default). */
    public void setState(int state, int iconResId, String text) {
        this.state = state;
        this.customIcon = iconResId;
        this.customMessage = text;
        refresh();
    }

    public void showFailure() {
        setState(STATE_FAILED);
    }

    public void showNoNetwork() {
        setState(STATE_NO_NETWORK);
    }

    public void showEmpty(int iconResId, String text) {
        setState(STATE_EMPTY, iconResId, text);
    }

    public void setMessage(String text) {
        setState(state, customIcon, text);
    }

    /** Draws the current state again (the host redrew it after a skin change). */
    public void refresh() {
        if (customIcon != 0) {
            icon.setImageResource(customIcon);
        } else {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(state == STATE_NO_NETWORK ? Color.GRAY : state == STATE_EMPTY ? Color.LTGRAY : 0xFFE0503C);
            icon.setImageDrawable(shape);
        }
        if (customMessage != null) {
            message.setText(customMessage);
        } else if (state == STATE_NO_NETWORK) {
            message.setText("No network, tap to retry");
        } else if (state == STATE_EMPTY) {
            message.setText("Nothing here yet");
        } else {
            message.setText("Load failed, tap to retry");
        }
    }

    /** The host's common style: grey text on the page background. */
    public void applyStyle() {
        message.setTextColor(Color.GRAY);
    }

    /** Back to the plain "load failed" state (obfuscated name of the host's reset). */
    public void b() {
        setState(STATE_FAILED);
    }
}
