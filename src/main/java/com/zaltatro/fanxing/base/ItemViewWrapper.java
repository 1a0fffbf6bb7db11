/*
 * Pairs a data object with its row view and stores itself as the view's tag, so the wrapper can be
 * got back from the view. getResources2 reads resources through the application context, not
 * through the view's context.
 */
package com.zaltatro.fanxing.base;

import android.content.res.Resources;
import android.view.View;

import com.zaltatro.common.app.KGCommonApplication;

public abstract class ItemViewWrapper<P, T> {
	public P data;
	public View itemView;

	public ItemViewWrapper(P data, View itemView) {
		this.data = data;
		this.itemView = itemView;
		if (itemView!=null) {
			itemView.setTag(this);
		}
	}

	public View getView() {
		return itemView;
	}

	public Resources getResources2() {
	    return KGCommonApplication.getContext().getResources();
	}
}
