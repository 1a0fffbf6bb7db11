/*
 * Redirects the loading view's APM reports to this screen's own report ids. attachView fetches the
 * loading view's presenter and, through reflection on LoadingPresenter's fields, replaces its
 * timer callback and the weak reference to it with a wrapper. When the timer starts, the wrapper
 * swaps the presenter's LoadingApmHelper for a ReportingApmHelper. That helper's reports are
 * copied, remapped in reportEvent and sent through ApmReporter.
 */
package com.zaltatro.fanxing.allinone.provider.loading;

import android.app.Activity;
import android.view.View;

import com.zaltatro.common.apm.report.ApmReporter;
import com.zaltatro.common.base.view.ViewChecker;
import com.zaltatro.common.widget.CommonLoadingView;
import com.zaltatro.common.widget.loading.ILoadingPresenter;
import com.zaltatro.common.widget.loading.LoadingApmHelper;
import com.zaltatro.common.widget.loading.LoadingPresenter;
import com.zaltatro.common.widget.loading.LoadingPresenter.TimerCallback;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.watch.liveroominone.loading.LoadRecorder;
import com.zaltatro.fanxing.media.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class LoadingPresenterHook extends LoadRecorder {
    private static final String TAG2 = LoadingPresenterHook.class.getSimpleName();
    private CommonLoadingView loadingView = null;
    private ILoadingPresenter loadingPresenter = null;

    public LoadingPresenterHook(Activity activity) {
        super(activity);
    }

    @Override
    public void attachView(View view) {
        // The base class attaches first. The view and presenter are cached because
        // replaceApmHelper, which runs later from the timer callback, writes into this same
        // presenter.
        super.attachView(view);
        this.loadingView = (CommonLoadingView) view.findViewById(R.id.loading_view);
        ILoadingPresenter loadingPresenter = this.loadingView.getLoadingPresenter();
        this.loadingPresenter = loadingPresenter;
        hookPresenterCallbacks(loadingPresenter);
    }

    private boolean isViewValid() {
        return ViewChecker.isValid(this.loadingView);
    }

    // Wraps the presenter's timer callback via reflection so the APM helper
    // can be swapped for a reporting one once the timer fires.
    private void hookPresenterCallbacks(ILoadingPresenter presenter) {
        try {
            Field f;
            TimerCallback callback = null;
            Field field = null;
            Field field2 = null;
            boolean foundApm = false;
            boolean foundTimer = false;
            boolean foundWeakRef = false;
            // Fields are found by type, not by name. The LoadingApmHelper field is swapped later,
            // the TimerCallback field gets the wrapper, and the WeakReference field gets a
            // reference to that wrapper. The loop stops once all three types have been seen, so if
            // a type repeats, the field kept is the last one met before then.
            Field[] fs = LoadingPresenter.class.getDeclaredFields();
            if (fs != null) {
                int length = fs.length;
                int i = 0;
                f = null;
                while (i < length) {
                    Field f3 = fs[i];
                    if (f3.getType() == LoadingApmHelper.class) {
                        f = f3;
                        foundApm = true;
                    } else if (f3.getType() == TimerCallback.class) {
                        field2 = f3;
                        foundTimer = true;
                    } else if (f3.getType() == WeakReference.class) {
                        field = f3;
                        foundWeakRef = true;
                    }
                    if (foundApm && foundTimer && foundWeakRef) {
                        break;
                    }
                    i++;
                }
                // Nothing is hooked unless all three fields were found.
                if (!(field2 == null || field == null || f == null)) {
                    boolean callbackAccessible = field2.isAccessible();
                    boolean weakRefAccessible = field.isAccessible();
                    // Access is opened only on fields where it was closed, and it is closed again
                    // after the writes, so each field ends in the state it started in.
                    if (!callbackAccessible) {
                        field2.setAccessible(true);
                    }
                    if (!weakRefAccessible) {
                        field.setAccessible(true);
                    }
                    final Field finalApmField = f;
                    // The original callback is read before it is replaced. Both triggers forward
                    // to it, while timer start is used to install the reporting helper.
                    final TimerCallback origCallback = (TimerCallback) field2.get(presenter);
                    callback = new TimerCallback() {
                        public void onTimerStart() {
                            LoadingPresenterHook.this.replaceApmHelper(finalApmField);
                        }

                        @Override
                        public void onPrimaryTrigger() {
                            origCallback.onPrimaryTrigger();
                        }

                        @Override
                        public void onSecondaryTrigger() {
                            origCallback.onSecondaryTrigger();
                        }
                    };
                    field2.set(presenter, callback);
                    // The wrapper stays strongly held by the TimerCallback field, so this weak
                    // reference is not cleared while the presenter keeps that field.
                    field.set(presenter, new WeakReference(callback));
                    if (!callbackAccessible) {
                        field2.setAccessible(false);
                    }
                    if (!weakRefAccessible) {
                        field.setAccessible(false);
                    }
                }
            }
        } catch (Exception e3) {
            // Reflection failures are logged rather than thrown, so attachView still completes.
            AppLog.error(TAG2, e3.getMessage(), e3);
        }
    }

    private void replaceApmHelper(Field apm) {
        try {
            // The swap runs only while the cached view passes ViewChecker.isValid. Exceptions here
            // are dropped without logging.
            if (isViewValid()) {
                boolean apmAccessible = apm.isAccessible();
                if (!apmAccessible) {
                    apm.setAccessible(true);
                }
                ReportingApmHelper apmHelper = new ReportingApmHelper(this.loadingView);
                apm.set(this.loadingPresenter, apmHelper);
                if (!apmAccessible) {
                    apm.setAccessible(false);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * This override does nothing, so a call to reportLoadEvent on this class sends nothing; this
     * screen reports through reportEvent instead.
     */
    @Override
    protected void reportLoadEvent(String event, int loadCount, long elapsedTime0, long elapsedTime1, long elapsedTime2, String page, String source, String sessionId, String extra) {
    }

    // Maps the generic loading report onto this screen's own report ids.
    private void reportEvent(Map<String, String> customData) {
        // Only reports whose reqid is "811642947" go on; any other report is dropped. isSwitched
        // and loadCount come from LoadRecorder.
        if (String.valueOf(811642947).equals(customData.get("reqid"))) {
            int event = 242879596;
            // The switched state takes precedence over para1 "5"; with neither, the default id is
            // kept.
            if (this.isSwitched) {
                event = 564287888;
            } else if ("5".equals(customData.get("para1"))) {
                event = 942288051;
            }
            // This rewrite runs after the id is chosen, so para1 "6" never selects 942288051 and
            // is sent as "1".
            if ("6".equals(customData.get("para1"))) {
                customData.put("para1", "1");
            }
            customData.put("reqid", String.valueOf(event));
            // Example: not switched, para1 "5" and loadCount 0 give reqid "942288051" with state
            // "0"; with loadCount 3, state is "1".
            if (942288051 == event) {
                customData.put("state", this.loadCount == 0 ? "0" : "1");
            }
            ApmReporter.send(24, customData, false, false);
        }
    }

    /**
     * Reports through the base helper first, then passes a copy to reportEvent, so the rewrites
     * made there do not reach the caller's map.
     */
    private class ReportingApmHelper extends LoadingApmHelper {
        protected ReportingApmHelper(CommonLoadingView loadingView) {
            super(loadingView);
        }

        @Override
        public void onReport(Map<String, String> customData) {
            super.onReport(customData);
            LoadingPresenterHook.this.reportEvent(new HashMap(customData));
        }
    }
}
