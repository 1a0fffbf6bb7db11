/*
 * Base for sub-page fragments: runs FxInit.init when created and reports itself shown only while
 * both the shown and enabled flags are set.
 */
package com.zaltatro.fanxing.allinone.common.base;

import android.os.Bundle;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.fanxing.base.init.FxInit;
import com.zaltatro.fanxing.category.helper.SubPageStateListener;

public abstract class FxKanSubBaseFragment extends DelegateFragment implements SubPageStateListener {

    protected boolean enabled = true;

    private boolean shown = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FxInit.init();
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public boolean isShown() {
        return shown && enabled;
    }

    /**
     * Only 1 enables the page; 0, 2 or any other value disables it.
     */
    public void setEnabled(int isOpen) {
        enabled = isOpen == 1;
    }

}
