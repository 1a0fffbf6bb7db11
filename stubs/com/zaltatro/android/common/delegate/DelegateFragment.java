/*
 * Stand-in for the host app's DelegateFragment: the host's page fragment with delegates
 * (see AbsFrameworkFragment).
 */
package com.zaltatro.android.common.delegate;

import com.zaltatro.common.base.AbsFrameworkFragment;

public class DelegateFragment extends AbsFrameworkFragment {
}
