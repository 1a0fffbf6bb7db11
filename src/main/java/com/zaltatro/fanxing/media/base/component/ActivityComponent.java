/*
 * Deprecated base for activity-bound components that registers itself with the default EventBus on
 * construction and unregisters in destroy. The paused flag follows onResume and onPause, and the
 * empty event and lifecycle hooks are meant for subclasses to override.
 */
package com.zaltatro.fanxing.media.base.component;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import de.greenrobot.event.EventBus;

/* 已废弃 */
@Deprecated
public abstract class ActivityComponent {

	protected boolean registered;

	protected boolean paused;

	protected View view;

	protected Activity activity;

	public ActivityComponent(Activity activity) {
		this.registered = false;
		this.paused = false;
		this.activity = activity;
		final ClassLoader currentLoader = this.getClass().getClassLoader();
		// Registration happens in the constructor, so a subclass receives events as soon as it is
		// built, before setView is called.
		EventBus.getDefault().register(this);
		this.registered = true;
	}

	public void setView(View view) {
		this.view = view;
	}

	public void onResume() {
		paused = false;
	}

	public void onPause() {
		paused = true;
	}

	public void onStart() {

	}

	public void onStop() {

	}

	public void destroy() {
		// This clears every sticky event on the default bus, not just those this component posted.
		EventBus.getDefault().removeAllStickyEvents();
		EventBus.getDefault().unregister(this);
		paused = true;
		registered = false;
	}

	public void onEvent(Object event) {

	}

	public void onEventMainThread(Object event) {

	}

	public void onEventBackgroundThread(Object event) {

	}

	public void onEventAsync(Object event) {

	}

	public static Message obtainMessage(int what) {
		Message m = Message.obtain();
		m.what = what;
		return m;
	}

	public Activity getActivity() {
		return activity;
	}

	public void handleMessage(int what) {

	}

	public boolean isActivityInvalid() {
		// A null activity counts as invalid, as does one that is finishing.
		return activity == null || activity.isFinishing();
	}
}
