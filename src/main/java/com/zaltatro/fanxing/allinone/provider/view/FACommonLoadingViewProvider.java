/*
 * Wraps CommonLoadingView so that start, stop and type calls go to the parent, while pause,
 * resume, reset, release and auto-start settings do nothing and isRunning reports false. It also
 * picks a page id and maps a time spec onto LoadingManager durations for the loading presenter.
 */
package com.zaltatro.fanxing.allinone.provider.view;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.util.AttributeSet;

import com.zaltatro.common.base.BaseAnnotations.PageIdUtil;
import com.zaltatro.common.widget.CommonLoadingView;
import com.zaltatro.common.widget.loading.LoadingManager;

public class FACommonLoadingViewProvider extends CommonLoadingView {
	private Integer reqId;

	public FACommonLoadingViewProvider(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}

	public FACommonLoadingViewProvider(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	@Override
	public void startAnim(){
		super.startAnim();
	}

	@Override
	public void stopAnim(){
		super.stopAnim();
	}
	
	public boolean isRunning(){
		return false;
	}

	public void setIsCanAutoStartAnim(boolean iscanAutoStart){
	}

	public boolean isAutoStart(){
		return false;
	}

	@Override
	public void setType(int type){
		super.setType(type);
	}

	public void pauseAnim(){
	}

	public void resumeAnim(){
	}

	public void setReqId(int reqId){
		this.reqId = new Integer(reqId);
	}

	public int getPageId(){
		// An unset or non-positive reqId falls back to PageIdUtil; setReqId(7) yields 7, while
		// setReqId(0) yields the view's own page id.
		return (reqId != null && reqId.intValue() > 0 ? reqId.intValue() : PageIdUtil.getPageId(this));
	}
	
	public void setCanPause(boolean autoPause){
	}
	
	public void reset(){
	}
	
	public void release(){
	}

	public static final int getLoadingResourceId(){
		return R.drawable.loading;
	}

	@Override
	public void setTimeSpec(int timeSpec){
		int d = LoadingManager.getInstance().getDefaultTime();
		switch(timeSpec){
			// Only spec 5 selects the search time; every other value keeps the manager's default.
			case 5:
				d = LoadingManager.timeSearch;
				break;
			default:
				break;
		}
		getLoadingPresenter().setTimeSpec(d);
	}
}
