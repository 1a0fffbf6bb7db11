/*
 * Stand-in for the host app's ViewPagerFrameworkDelegate: the host's main frame, which lets a
 * page turn its swipe-back on or off. The stand-in host keeps the last setting.
 */
package com.zaltatro.common.base;

public class ViewPagerFrameworkDelegate {
    private boolean slideEnabled = true;

    public void setSlideEnabled(boolean enabled) {
        slideEnabled = enabled;
    }

    public void setSlideEnabled(Object fragment, boolean enabled) {
        setSlideEnabled(enabled);
    }

    public boolean isSlideEnabled() {
        return slideEnabled;
    }
}
