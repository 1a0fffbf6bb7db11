package com.zaltatro.fanxing.util;

import android.app.Dialog;

import java.util.HashMap;
import java.util.Map;

/**
 * The dialogs a room screen shows, by name, so that one of a kind is shown at a time and all can
 * be dismissed together.
 */
public class DialogManager {
    private final Map<String, Dialog> dialogs = new HashMap<String, Dialog>();

    public void addDialog(String name, Dialog dialog) {
        Dialog old = dialogs.put(name, dialog);
        if (old != null && old != dialog && old.isShowing()) {
            old.dismiss();
        }
    }

    public boolean isDialogShowing(String name) {
        Dialog dialog = dialogs.get(name);
        return dialog != null && dialog.isShowing();
    }

    public void dismissDialog(String name) {
        Dialog dialog = dialogs.remove(name);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void dismissAll() {
        for (Dialog dialog : dialogs.values()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialogs.clear();
    }
}
