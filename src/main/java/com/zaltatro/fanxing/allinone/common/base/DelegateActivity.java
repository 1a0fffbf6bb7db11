/*
 * Relays the activity's lifecycle callbacks to an optional LifecycleDelegate, each one after the
 * base class has handled it. While the delegate field is null, every relay is skipped and the
 * activity behaves like BaseActivity.
 */
package com.zaltatro.fanxing.allinone.common.base;

public class DelegateActivity extends BaseActivity {
    private LifecycleDelegate delegate;

    @Override
    protected void onActivityResume() {
        super.onActivityResume();
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        LifecycleDelegate lifecycleDelegate = this.delegate;
        if (lifecycleDelegate != null) {
            lifecycleDelegate.resume();
        }
    }

    @Override
    protected void onActivityPause() {
        super.onActivityPause();
        LifecycleDelegate lifecycleDelegate = this.delegate;
        if (lifecycleDelegate != null) {
            lifecycleDelegate.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LifecycleDelegate lifecycleDelegate = this.delegate;
        if (lifecycleDelegate != null) {
            lifecycleDelegate.stop();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        LifecycleDelegate lifecycleDelegate = this.delegate;
        if (lifecycleDelegate != null) {
            lifecycleDelegate.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LifecycleDelegate lifecycleDelegate = this.delegate;
        if (lifecycleDelegate != null) {
            // On destroy the delegate is unbound before it is destroyed.
            lifecycleDelegate.unbind();
            this.delegate.destroy();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        // The trim level from the system is passed through unchanged.
        super.onTrimMemory(level);
        LifecycleDelegate lifecycleDelegate = this.delegate;
        if (lifecycleDelegate != null) {
            lifecycleDelegate.trimMemory(level);
        }
    }
}
