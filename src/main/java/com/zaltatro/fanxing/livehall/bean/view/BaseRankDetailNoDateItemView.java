/*
 * Inflates the no-date rank item layout into this LinearLayout and binds its hour label.
 * showHourLabel then switches the label between the previous-hour text, hidden, and the
 * current-hour text, visible.
 */
package com.zaltatro.fanxing.livehall.bean.view;

import com.zaltatro.fanxing.R;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


public class BaseRankDetailNoDateItemView extends LinearLayout {
    private Activity activity;
    protected TextView hourLabel;

    public BaseRankDetailNoDateItemView(Activity context) {
        super(context);
        activity = context;
        LayoutInflater.from(getContext()).inflate(R.layout.rank_detail_no_date_item, this, true);
        setFocusable(false);
        bindViews();
    }

    private void bindViews() {
        hourLabel = (TextView) findViewById(R.id.rank_hour_label);
    }

    public void showHourLabel(boolean isLast) {
        if (isLast) {
            hourLabel.setText("上一小时");
            // 4 is View.INVISIBLE, so the label keeps its space in the row while its text is not
            // shown.
            hourLabel.setVisibility(4);
        } else {
            hourLabel.setVisibility(View.VISIBLE);
            hourLabel.setText("本小时");
        }
    }
}
