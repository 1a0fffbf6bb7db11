/*
 * A drop-down list row that inflates its own layout and sets its own background. Callers can set
 * the label text, show or hide a selection icon, colour the label by checked state and limit the
 * label's width in ems.
 */
package com.zaltatro.fanxing.livehall.bean.view;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.common.skin.SkinManager;

public class ClassifyDropItemView extends RelativeLayout {
    private TextView label;
    private ImageView selectIcon;

    public ClassifyDropItemView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.classify_drop_item, this, true);
        setBackgroundResource(R.drawable.classify_drop_item_bg);
        label = (TextView) findViewById(R.id.classify_drop_label);
        selectIcon = (ImageView) findViewById(R.id.classify_drop_select_icon);
    }

    public void setLabel(String labelName) {
        label.setText(labelName);
    }

    public void setSelVisibility(boolean isVisibility) {
        // INVISIBLE rather than GONE keeps the icon's space, so the label does not shift when the
        // selection changes.
        selectIcon.setVisibility(isVisibility == true ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTextStatus(boolean isChecked) {
        // Checked rows take the current skin theme colour; unchecked rows fall back to the fixed
        // normal colour resource.
        label.setTextColor(isChecked == true ? SkinManager.getThemeColor(getContext()) : getResources().getColor(R.color.classify_drop_text_normal));
    }

    public void setTextEms(int ems) {
        label.setEms(ems);
    }

}
