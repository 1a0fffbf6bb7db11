/*
 * Relays the fragment's lifecycle callbacks to an optional LifecycleDelegate after the base
 * fragment has run its own handling, and skips each relay while the delegate is null. It mirrors
 * the activity variant, but also forwards detach and uses dispatchTrimMemory for memory pressure.
 */
package com.zaltatro.fanxing.allinone.common.base;

public abstract class DelegateFragment extends BaseFragment {
    private LifecycleDelegate delegate;

    @Override
    public void onResume() {
        super.onResume();
        LifecycleDelegate lifecycleDelegate = this.delegate;
        if (lifecycleDelegate != null) {
            lifecycleDelegate.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LifecycleDelegate lifecycleDelegate = this.delegate;
        if (lifecycleDelegate != null) {
            lifecycleDelegate.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LifecycleDelegate lifecycleDelegate = this.delegate;
        if (lifecycleDelegate != null) {
            lifecycleDelegate.stop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LifecycleDelegate lifecycleDelegate = this.delegate;
        if (lifecycleDelegate != null) {
            lifecycleDelegate.start();
        }
    }

    @Override
    public void onDetach() {
        // Detach reaches the delegate as its own call, apart from the unbind and destroy pair sent
        // from onDestroy.
        super.onDetach();
        LifecycleDelegate lifecycleDelegate = this.delegate;
        if (lifecycleDelegate != null) {
            lifecycleDelegate.detach();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LifecycleDelegate lifecycleDelegate = this.delegate;
        if (lifecycleDelegate != null) {
            // Unbind comes before destroy, the same order the activity variant uses.
            lifecycleDelegate.unbind();
            this.delegate.destroy();
        }
    }

    @Override
    public void dispatchTrimMemory(int level) {
        // The base class runs first, and the delegate then gets the same level value.
        super.dispatchTrimMemory(level);
        LifecycleDelegate lifecycleDelegate = this.delegate;
        if (lifecycleDelegate != null) {
            lifecycleDelegate.trimMemory(level);
        }
    }
}
