/*
 * Stand-in for the host app's ILoadingPresenter (see LoadingPresenter).
 */
package com.zaltatro.common.widget.loading;

public interface ILoadingPresenter {
    void setTimeSpec(int timeSpec);

    void startAnimWithTimer();

    void stopAnim();
}
