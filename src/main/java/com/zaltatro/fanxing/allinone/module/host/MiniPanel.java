/*
 * Controls a small panel view: attaching and detaching it, showing or hiding it, its alpha and
 * visibility, and a request id.
 */
package com.zaltatro.fanxing.allinone.module.host;

import android.view.View;

public interface MiniPanel {
    void attach();

    void detach();

    View getView();

    void hide();

    void setAlpha(float alpha);

    void setReqId(int reqId);

    void setVisible(boolean visible);

    void show();
}
