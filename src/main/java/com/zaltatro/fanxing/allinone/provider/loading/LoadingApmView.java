/*
 * Extends LoadingRecorder to swap the loading presenter's APM helper for one that also sends a
 * remapped report through ApmReporter. attachView finds the CommonLoadingView child and takes its
 * presenter. It then uses reflection on LoadingPresenter's declared fields to replace the
 * presenter's TimerCallback, and the WeakReference that points to it, with a wrapper. The wrapper
 * passes the primary and secondary triggers on to the original callback, but on timer start it
 * puts a new ApmHelper into the LoadingApmHelper field. The inherited report override is empty, so
 * the recorder's own reporting sends nothing.
 */
package com.zaltatro.fanxing.allinone.provider.loading;

import com.zaltatro.fanxing.R;
import android.app.Activity;
import android.view.View;

import com.zaltatro.common.apm.report.ApmReporter;
import com.zaltatro.common.base.util.ViewUtils;
import com.zaltatro.common.widget.CommonLoadingView;
import com.zaltatro.common.widget.loading.ILoadingPresenter;
import com.zaltatro.common.widget.loading.LoadingApmHelper;
import com.zaltatro.common.widget.loading.LoadingPresenter;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.watch.liveroominone.loading.LoadingRecorder;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 使用LoadingApmHelper进行加载性能上报
 */
public class LoadingApmView extends LoadingRecorder {
	/**
	 * Log tag used when the reflective hook fails.
	 */
	private static final String TAG2 = LoadingApmView.class.getSimpleName();

	/**
	 * Both stay null until attachView runs; the hook and replaceApmHelper both read
	 * loadingPresenter through reflection.
	 */
	private CommonLoadingView loadingView = null;
	private ILoadingPresenter loadingPresenter = null;

	public LoadingApmView(Activity activity) {
		super(activity);
	}

	/**
	 * 通过findViewById得到LoadingPresenter后对LoadingPresenter中的计时回调进行hook
	 */
	@Override
	public void attachView(View loadingView) {
		// The superclass attach runs first, so LoadingRecorder has its view before the presenter
		// is hooked.
		super.attachView(loadingView);
		// The view must contain a CommonLoadingView with the id loading_view; if the lookup
		// returns null, the next line throws outside any try block.
		this.loadingView = (CommonLoadingView) loadingView.findViewById(R.id.loading_view);
		this.loadingPresenter = this.loadingView.getLoadingPresenter();
		hookTimerCallback();
	}

	private void hookTimerCallback() {
		try {
			//查找三个字段
			Field apmField = null;
			Field timerField = null;
			Field mRefField = null;
			// Fields are matched by declared type, not by name, and a later field of the same type
			// replaces an earlier one until all three are found.
			final Field[] fields = LoadingPresenter.class.getDeclaredFields();
			if (fields != null) {
				for (Field field : fields) {
					if (field.getType() == LoadingApmHelper.class) apmField = field;
					else if (field.getType() == LoadingPresenter.TimerCallback.class) timerField = field;
					else if (field.getType() == WeakReference.class) mRefField = field;
					if (apmField != null && timerField != null && mRefField != null) break;
				}
			} else return;
			// If any of the three fields is missing, the presenter is left untouched.
			if (timerField != null && mRefField != null && apmField != null) {
				final boolean isAccessibleTimer = timerField.isAccessible();
				final boolean isAccessibleRef = mRefField.isAccessible();
				if (!isAccessibleTimer) timerField.setAccessible(true);
				if (!isAccessibleRef) mRefField.setAccessible(true);
				// The original callback is captured here, so the wrapper can still pass the two
				// triggers on after the field has been overwritten.
				final LoadingPresenter.TimerCallback originalCallback = (LoadingPresenter.TimerCallback)
						timerField.get(loadingPresenter);

				// Local class that holds the LoadingApmHelper field, so replaceApmHelper can reach
				// it later when the timer starts.
				class ModifiedTimerCallback implements LoadingPresenter.TimerCallback {
					Field apmField;

					@Override
					public void onPrimaryTrigger() {
						originalCallback.onPrimaryTrigger();
					}

					@Override
					public void onSecondaryTrigger() {
						originalCallback.onSecondaryTrigger();
					}

					/**
					 * This replaces rather than forwards the original onTimerStart, and installs a
					 * new ApmHelper each time the timer starts.
					 */
					@Override
					public void onTimerStart() {
						replaceApmHelper(apmField);
					}
				}
				final ModifiedTimerCallback modifiedTimerCallback = new ModifiedTimerCallback();
				modifiedTimerCallback.apmField = apmField;
				timerField.set(loadingPresenter, modifiedTimerCallback);
				// The WeakReference field is pointed at the same wrapper, so both presenter
				// handles agree; the strong field keeps the wrapper alive.
				mRefField.set(loadingPresenter, new WeakReference<LoadingPresenter.TimerCallback>(modifiedTimerCallback));

				// Access flags are restored only when they were off at the start, which leaves
				// already accessible fields as they were.
				if (!isAccessibleTimer) timerField.setAccessible(false);
				if (!isAccessibleRef) mRefField.setAccessible(false);
			}
		} catch (Exception e) {
			AppLog.error(TAG2, e.getMessage(), e);
		}
	}

	/**
	 * 用ApmHelper替换LoadingPresenter中的LoadingApmHelper
	 *
	 * @param apmField LoadingPresenter中类型为LoadingApmHelper的字段
	 */
	private void replaceApmHelper(Field apmField) {
		try {
			// The helper is swapped only while the view is attached; any reflection failure is
			// ignored without logging.
			if (isViewAttached()) {
				boolean isAccessible = apmField.isAccessible();
				if (!isAccessible) apmField.setAccessible(true);
				LoadingApmHelper apmHelper = new ApmHelper(loadingView);
				apmField.set(loadingPresenter, apmHelper);
				if (!isAccessible) apmField.setAccessible(false);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Left empty, so reporting goes only through ApmHelper and reportApmEvent.
	 */
	@Override
	protected void report(String tag, int reqId, long enterShowApp, long enterShowSdk, long starKugouId, String para1, String errorMsg, String showSDKMsg, String distributeMsg) {
	}

	private void reportApmEvent(Map<String, String> map) {
		// Only reports whose reqid is "811642947" are sent. For example, with retry false and
		// para1 "5", reqid becomes "942288051" and state is "0" when attemptCount is 0, otherwise
		// "1".
		final String reqId = map.get("reqid");
		String target = String.valueOf(811642947);
		if (target.equals(reqId)) {
			int reqidTmp = 242879596;
			if (retry) {
				reqidTmp = 564287888;
			} else if ("5".equals(map.get("para1"))) {
				reqidTmp = 942288051;
			}
			// para1为6时按1上报
			if ("6".equals(map.get("para1"))) {
				map.put("para1", "1");
			}

			map.put("reqid", String.valueOf(reqidTmp));
			if (942288051 == reqidTmp) {
				map.put("state", attemptCount == 0 ? "0" : "1");
			}
			// retry and attemptCount are inherited from LoadingRecorder; the report is sent under
			// type 24 with both flags false.
			ApmReporter.report(24, map, false, false);
		}
	}

	private boolean isViewAttached() {
		return ViewUtils.isAttached(loadingView);
	}

	private class ApmHelper extends LoadingApmHelper {
		protected ApmHelper(CommonLoadingView loadingView) {
			super(loadingView);
		}

		@Override
		public void report(Map<String, String> map) {
			super.report(map);
			// The base report runs first; reportApmEvent works on a copy so its rewrites of reqid,
			// para1 and state never touch the caller's map.
			reportApmEvent(new HashMap<String, String>(map));
		}
	}
}
