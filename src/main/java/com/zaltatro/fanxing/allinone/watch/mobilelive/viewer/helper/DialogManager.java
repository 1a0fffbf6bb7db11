/*
 * Static registry of Dialog objects kept in insertion order, plus a separately held current
 * dialog. Adding, listing and setting the current dialog create the set on first use. Removing and
 * clearing do nothing while the set is absent, and clearing also drops the current dialog.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.helper;

import android.app.Dialog;

import java.util.LinkedHashSet;
import java.util.Set;

public class DialogManager {
	private static DialogManager instance;
	private static LinkedHashSet<Dialog> dialogSet;
	private static Dialog currentDialog;

	private static void ensureInstance() {
		if (instance == null) {
			instance = new DialogManager();
		}
		if (dialogSet == null) {
			dialogSet = new LinkedHashSet<Dialog>();
		}
	}

	public static void addDialog(Dialog dialog) {
		ensureInstance();
		dialogSet.add(dialog);
	}

	public static Set<Dialog> getDialogs() {
		ensureInstance();
		// Returns the live set, not a copy, so changes made by callers alter the registry.
		return dialogSet;
	}

	public static void setCurrentDialog(Dialog dialog) {
		ensureInstance();
		currentDialog = dialog;
	}

	public static Dialog getCurrentDialog() {
		return currentDialog;
	}

	public static void removeDialog(Dialog dialog) {
		if (dialogSet != null) {
			dialogSet.remove(dialog);
		}
	}

	public static void clearDialogs() {
		if (dialogSet != null) {
			dialogSet.clear();
		}
		currentDialog = null;
	}
}
