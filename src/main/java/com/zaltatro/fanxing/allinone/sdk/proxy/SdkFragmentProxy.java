/*
 * Singleton FragmentService that forwards each call to whatever FragmentService the ServiceLocator
 * holds at that moment. When no implementation is registered, the getters and createFragment
 * return null and prepare does nothing. This class never calls runWhenReady, so a missing service
 * does not start a module load.
 */
package com.zaltatro.fanxing.allinone.sdk.proxy;

import android.support.v4.app.Fragment;

import com.zaltatro.fanxing.allinone.sdk.SdkTaskBase;
import com.zaltatro.fanxing.allinone.sdk.ServiceLocator;
import com.zaltatro.fanxing.allinone.sdk.fragment.FragmentService;
import com.zaltatro.fanxing.allinone.sdk.fragment.component.FragmentComponent;

public class SdkFragmentProxy extends SdkTaskBase implements FragmentService {

    private SdkFragmentProxy() {
    }

    public static SdkFragmentProxy getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public Fragment getFragment() {
        FragmentService delegate = resolveDelegate();

        if (delegate == null) {
            // A null result tells the caller that no FragmentService has been registered yet.
            return null;
        }

        return delegate.getFragment();
    }

    @Override
    public FragmentComponent getComponent() {
        FragmentService delegate = resolveDelegate();

        if (delegate == null) {
            return null;
        }

        return delegate.getComponent();
    }

    /**
     * The lookup runs on every call rather than being stored, so a service registered later is
     * picked up by the same proxy instance.
     */
    private FragmentService resolveDelegate() {
        return (FragmentService) ServiceLocator.lookup(FragmentService.class).get();
    }


    @Override
    public Fragment createFragment(boolean z) {
        FragmentService delegate = resolveDelegate();

        if (delegate == null) {
            return null;
        }

        return delegate.createFragment(z);
    }

    @Override
    public void prepare() {

        FragmentService delegate = resolveDelegate();

        if (delegate != null) {
            delegate.prepare();
        }

    }

    /**
     * Class initialization creates INSTANCE on the first getInstance call, and the JVM runs that
     * initialization only once.
     */
    private static final class SingletonHolder {
        static final SdkFragmentProxy INSTANCE = new SdkFragmentProxy();

    }
}
