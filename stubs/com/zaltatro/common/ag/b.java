/*
 * Stand-in for the host app's page loading-state controller under its obfuscated name (see
 * loading.LoadingStateController).
 */
package com.zaltatro.common.ag;

import android.view.View;

public class b extends com.zaltatro.common.loading.LoadingStateController {
    public b(View failView, int pageId) {
        super(failView, null, pageId);
    }

    /** release */
    public void a() {
        release();
    }

    /** show the failure */
    public void b() {
        showFailure();
    }

    /** show a message */
    public void c(String text) {
        showMessage(text);
    }

    /** loading started */
    public void d() {
        reportStart();
    }

    /** loaded */
    public void e() {
        reportSuccess();
    }

    /** no network */
    public void f() {
        markNoNetwork();
    }
}
