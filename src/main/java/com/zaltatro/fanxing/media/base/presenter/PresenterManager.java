/*
 * Holds presenters in insertion order and forwards each lifecycle call and integer message to all
 * of them in that order. destroyAll ends the set: it calls onDestroy on each non-null entry and
 * then empties the list, so later calls reach no presenter until new ones are added.
 */
package com.zaltatro.fanxing.media.base.presenter;

import java.util.ArrayList;
import java.util.List;

public class PresenterManager {
	protected List<BasePresenter> presenters = new ArrayList<BasePresenter>();

	public void addPresenter(BasePresenter presenter) {
		presenters.add(presenter);
	}

	public void pauseAll() {
		if (presenters != null) {
			for (BasePresenter presenter : presenters) {
				presenter.onPause();
			}
		}
	}

	public void resumeAll() {
		if (presenters != null) {
			for (BasePresenter presenter : presenters) {
				presenter.onResume();
			}
		}
	}

	public void startAll() {
		if (presenters != null) {
			for (BasePresenter presenter : presenters) {
				presenter.onStart();
			}
		}
	}

	public void stopAll() {
		if (presenters != null) {
			for (BasePresenter presenter : presenters) {
				presenter.onStop();
			}
		}
	}

	public void destroyAll() {
		if (presenters != null) {
			for (BasePresenter presenter : presenters) {
				if (presenter != null) {
					presenter.onDestroy();
				}
			}
			presenters.clear();
		}
	}

	public void dispatchMessage(int what) {
		if (presenters != null) {
			for (BasePresenter presenter : presenters) {
				presenter.onMessage(what);
			}
		}
	}

}
