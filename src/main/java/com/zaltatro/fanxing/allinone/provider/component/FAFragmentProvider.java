/*
 * Fragment built on BaseFragment whose permission-result callback ignores every result it
 * receives.
 */
package com.zaltatro.fanxing.allinone.provider.component;

import com.zaltatro.fanxing.base.BaseFragment;

public class FAFragmentProvider extends BaseFragment {
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
    }
}
