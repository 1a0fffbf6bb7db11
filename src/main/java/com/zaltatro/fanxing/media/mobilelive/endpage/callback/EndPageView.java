/*
 * Contract for an end-page view: it receives its root view and exposes its presenter host.
 */
package com.zaltatro.fanxing.media.mobilelive.endpage.callback;

import android.view.View;

import com.zaltatro.fanxing.media.base.presenter.BasePresenter;

public interface EndPageView {
    void setView(View view);
    BasePresenter getHost();
}
