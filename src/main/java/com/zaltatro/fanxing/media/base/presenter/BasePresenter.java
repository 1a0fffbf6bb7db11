/*
 * Base presenter tied to an Activity and the default EventBus. The constructor registers it and
 * marks it attached. onPause and onResume flip the paused flag, and onDestroy unregisters it and
 * marks it paused and detached. Static helpers fill pooled Message objects with a what code and
 * optional data.
 */
package com.zaltatro.fanxing.media.base.presenter;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.zaltatro.fanxing.base.entity.EmptyEvent;

import de.greenrobot.event.EventBus;

/**
 * 基类 Presenter
 */
@Deprecated
public abstract class BasePresenter {
	protected boolean attached = false;
	protected boolean paused = false;
	protected View view;
	protected Activity activity;

	public BasePresenter(Activity act) {
		this.activity = act;
		// Registration needs a subscriber method named onEvent, which onEvent(EmptyEvent) provides
		// even when a subclass declares none.
		EventBus.getDefault().register(this);
		attached = true;
	}

	public void setView(View view) {
		this.view = view;
	}

	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void onDestroy() {
		// Clears sticky events on the whole default bus, not only those this presenter received.
		EventBus.getDefault().removeAllStickyEvents();
		EventBus.getDefault().unregister(this);
		paused = true;
		attached = false;
	}

	public void onMessage(int what) {

	}

	public void onEvent(EmptyEvent empty) {

	}

	public static Message obtainMessage(int what) {
		Message msg = Message.obtain();
		msg.what = what;
		return msg;
	}

	public static Message obtainMessage(int what, Object data) {
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = data;
		return msg;
	}

	public Activity getActivity() {
		return activity;
	}

	public boolean isActivityFinished() {
		return activity == null || activity.isFinishing();
	}

}
