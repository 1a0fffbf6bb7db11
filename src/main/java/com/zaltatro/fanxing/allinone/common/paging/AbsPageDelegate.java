/*
 * Loads a list page by page on top of the pull-to-refresh base. Each load asks the subclass for
 * page curPage + 1 and holds that request until onPageLoaded moves curPage forward, or a failure
 * rolls it back to lastPage. A reload starts over at the first page and cancels the request in
 * flight. A page shorter than the limit clears hasMore and calls onNoMoreData.
 */
package com.zaltatro.fanxing.allinone.common.paging;

import android.app.Activity;

import com.zaltatro.fanxing.allinone.common.base.AppLog;

public abstract class AbsPageDelegate extends AbsPtrDelegate {

    private PageRequest currentRequest = null;
    private boolean hasMore = true;
    
    private final int firstPage;// 第一个页码
    private final int pageLimit;// 一页数量
    /**
     * Last page that loaded, or firstPage - 1 before any load.
     */
    protected int curPage;
    private int lastPage;
    
    public AbsPageDelegate(Activity activity) {
        this(activity, 36);
    }
    
    public AbsPageDelegate(Activity activity, int pageLimit) {
        this(activity, pageLimit, 1);
    }
    
    public AbsPageDelegate(Activity activity, int pageLimit, int firstPage) {
        super(activity, true, true);
        this.firstPage = firstPage;
        this.pageLimit = pageLimit;
        // Starting one below firstPage makes the first load ask for firstPage: firstPage 1 gives
        // curPage 0, so page 1 is requested.
        curPage = firstPage - 1;
        lastPage = curPage;
    }
    
    @Override
    public void reload(boolean refresh) {
        // A first-page request with the same refresh flag that is still in flight is left to
        // finish instead of starting again.
        if (currentRequest != null && currentRequest.isFirstPage()
                && !currentRequest.isCancelled() && refresh == currentRequest.refresh) {
            AppLog.verbose("AbsPageDelegate", "refresh is loading!");
        } else {
            //重置到第一页
            curPage = firstPage - 1;
            loadPage(refresh);
        }
    }
    
    public int getCurrentPage() {
        return curPage;
    }
    
    public boolean isFirstPage(int page) {
        return page == firstPage;
    }
    
    @Override
    protected final void requestData(boolean refresh) {
        // Maps the base request onto a first-page request without changing curPage or
        // currentRequest.
        requestPage(new PageRequest(refresh, firstPage, pageLimit));
    }
    
    public void loadPage(boolean refresh) {
        if (isLoadable()) {
            int pageNo = curPage + 1;
            PageRequest request = new PageRequest(refresh, pageNo, pageLimit);
            // Equality checks page, size, refresh and cancelled, so repeating the same in-flight
            // page is ignored.
            if (currentRequest != null && !currentRequest.isCancelled()
                    && request.equals(currentRequest)) {
                AppLog.debug("AbsPageDelegate", "page is loading!");
            } else {
                //开始新的刷新
                if (pageNo == firstPage && currentRequest != null) {
                    currentRequest.cancelled = true;
                }
                currentRequest = request;
                // Loading is shown only for page number 1, whatever firstPage is.
                if (pageNo == 1) {
                    showLoading();
                }
                requestPage(request);
            }
        }
    }
    
    public boolean isHasMore() {
        return hasMore;
    }
    
    protected boolean isSuccessCode(int itemCount) {
        // A full page means more may follow: with pageLimit 36, 36 items gives true and 20 gives
        // false.
        return itemCount != 0 && itemCount >= pageLimit;
    }
    
    public void onPageLoaded(int itemCount, boolean fromCache, long cacheTime) {
        hideErrorView();//隐藏错误异常view
        resetPullRefreshing();
        if (currentRequest == null) {
            AppLog.debug("AbsPageDelegate", "onLoadingSuccess, mCurrentLoadingPage == -1 ");
        } else {
            // Commits the page as current and as the rollback point before any early return below.
            curPage = currentRequest.pageNo;
            lastPage = curPage;
            boolean noMore;
            if (!isSuccessCode(itemCount)) {
                hasMore = false;
                noMore = true;
            } else {
                hasMore = true;
                noMore = false;
            }
            //加载结束
            currentRequest = null;
            stopPullRefresh();
            if (hasData()) {
                showContent();
            } else {
                showSuccess();
            }
            // A stale cached first page reloads and skips onNoMoreData: with cacheTimeout 60000, a
            // cache 90000 ms old reloads.
            if (fromCache && cacheEnabled) {
                long cacheInterval = System.currentTimeMillis() - cacheTime;
                if (cacheInterval >= cacheTimeout) {// 缓存数据，且超过时效，需要重新请求刷新
                    AppLog.info("AbsPageDelegate", "--->cache timeout refresh");
                    if (curPage == firstPage) {
                        reload(true);// 重新触发下拉刷新
                        return;
                    }
                }
            }
            if (noMore) {
                onNoMoreData(isFirstPage(curPage));
            }
        }
    }
    
    @Override
    public void onLoadError() {
        // Rolls back so the next loadPage asks for the same page number again.
        currentRequest = null;
        //回退页码
        curPage = lastPage;
        super.onLoadError();
    }
    
    @Override
    public void onLoadFailure(boolean refreshOnFail, Integer errorCode, String message) {
        currentRequest = null;
        //回退页码
        curPage = lastPage;
        super.onLoadFailure(refreshOnFail, errorCode, message);
    }
    
    @Override
    @Deprecated
    public final void onLoadSuccess(boolean fromCache, long cacheTime) {
        // Final so subclasses must report through onPageLoaded, which keeps the page counters
        // right.
        AppLog.debug("AbsPageDelegate", "请求方法错误!");
        resetPullRefreshing();
    }
    
    protected void onNoMoreData(boolean isFirstPage) {
    
    }
    
    @Override
    protected void onLoadingFinished() {
        //只有第一页才有loading状态变化
        if (currentRequest == null || currentRequest.isFirstPage()) {
            super.onLoadingFinished();
        }
    }
    
    @Override
    protected void stopPullRefresh() {
        super.stopPullRefresh();
    }
    
    /**
     * The subclass fetches request.getPageNo() and must answer with onPageLoaded or a failure
     * callback.
     */
    protected abstract void requestPage(PageRequest request);
    
    protected void resetPage() {
        currentRequest = null;
        //回退页码
        curPage = lastPage;
    }

    public class PageRequest {
    
        boolean cancelled;
        boolean refresh;
        int pageNo;
        int pageSize;

        public PageRequest(boolean refresh, int pageNo, int pageSize) {
            this.refresh = refresh;
            this.pageNo = pageNo;
            this.pageSize = pageSize;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public boolean isFirstPage() {
            return pageNo == firstPage;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null || !(obj instanceof PageRequest)) {
                return false;
            }
            PageRequest other = (PageRequest) obj;
            return other.cancelled == cancelled && other.pageSize == pageSize
                    && other.pageNo == pageNo && other.refresh == refresh;
        }

        @Override
        public int hashCode() {
            int result = refresh ? 1 : 0;
            result = 31 * result + pageNo;
            result = 31 * result + pageSize;
            result = 31 * result + (cancelled ? 1 : 0);
            return result;
        }
    }
}
