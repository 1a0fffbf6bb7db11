/*
 * Shows recently watched items by hosting a HistoryRecordFragment under the tag
 * "HistoryRecordFragment", and both onCreate and the clear dialog find it by that tag. The title
 * bar carries a "清除" button, and a throttled tap on it opens a confirm dialog. Confirming reports
 * an event and asks the fragment to clearHistory; cancelling only reports. The fragment reports
 * back through setTitleVisible, which shows or hides that button.
 */
package com.zaltatro.fanxing.livehall.activity;

import com.zaltatro.fanxing.allinone.common.report.EventReporter;

import com.zaltatro.fanxing.R;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.zaltatro.common.base.annotation.PageId;
import com.zaltatro.fanxing.allinone.common.helper.ThrottleUtils;
import com.zaltatro.fanxing.base.TitleDelegate;
import com.zaltatro.fanxing.livehall.LiveHallCallback;
import com.zaltatro.fanxing.livehall.fragment.HistoryRecordFragment;
import com.zaltatro.fanxing.slide.DelegateSwipeBackActivity;
import com.zaltatro.fanxing.util.DialogUtil;

/**
 * 最近看过的页面
 */
@PageId(id = 356388164)
public class HistoryRecordActivity extends DelegateSwipeBackActivity implements LiveHallCallback.TitleListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_record_activity);
        // Title setup runs before setCallback below, so the title delegate is already enabled by
        // the time the fragment can call setTitleVisible.
        setupTitle("最近看过");
        HistoryRecordFragment fragment;
        if (savedInstanceState == null) {
            fragment = new HistoryRecordFragment();
            // Falls back to an empty Bundle only when there is no intent at all.
            fragment.setArguments(getIntent() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction().add(R.id.history_record_container, fragment,
                    "HistoryRecordFragment").commit();
        } else {
            // After recreation the framework restores the fragment itself, so it is looked up by
            // tag instead of being added a second time.
            fragment = (HistoryRecordFragment) getSupportFragmentManager().findFragmentByTag(
                    "HistoryRecordFragment");
            if (fragment == null) {
                // Without a restored fragment the page would be empty, so the activity finishes,
                // and the return keeps setCallback off a null.
                finish();
                return;
            }
        }
        // Set on both paths, so a restored fragment also reports to this activity instance.
        fragment.setCallback(this);
    }

    private void setupTitle(String title) {
        enableTitleDelegate();
        getTitleDelegate().setTitle((CharSequence) title);
        getTitleDelegate().setDividerVisible(false);
        getTitleDelegate().setRightButton(false, "清除", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps the throttle refuses are dropped, so quick repeated taps do not stack
                // confirm dialogs.
                if (!ThrottleUtils.tryAcquire500ms()) {
                    return;
                }
                showClearConfirm();
            }

        });
    }

    private void showClearConfirm() {
        DialogUtil.showConfirmDialog(getActivity(), "确认清空所有观看记录吗？",
                "清空", "取消", new DialogUtil.ConfirmListener() {

                    @Override
                    public void onOKClick(Dialog dialog) {
                        dialog.dismiss();
                        EventReporter.reportEvent(getActivity(), "fx_clear_history_sure");
                        // Looked up again at click time rather than captured earlier, so this is
                        // the fragment attached now.
                        HistoryRecordFragment fragment = (HistoryRecordFragment) getSupportFragmentManager()
                                .findFragmentByTag("HistoryRecordFragment");
                        if (fragment != null) {
                            fragment.clearHistory();
                        }

                    }


                    @Override
                    public void onCancelClick(Dialog dialog) {
                        dialog.dismiss();
                        EventReporter.reportEvent(getActivity(), "fx_clear_history_cancel");
                    }
                });
    }
    @Override
    public void setTitleVisible(boolean visible) {
        // Guarded because the fragment may call this when no title delegate is returned.
        TitleDelegate titleDelegate = getTitleDelegate();
        if (titleDelegate != null) {
            titleDelegate.setRightButtonVisible(visible);
        }
    }
}
