/*
 * Base for live-room panels shown in an Android Dialog: a subclass supplies the content view and
 * calls a createDialog overload, and the dialog's show and dismiss listeners drive shared state.
 * On show, the loading view starts animating, other registered dialogs that are showing are hidden
 * and handed to DialogRegistry as pending, and the class name joins LiveRoomState.pendingKeys. On
 * dismiss, those steps are undone and the pending dialog is shown again. Show and hide events are
 * posted on EventBusHelper.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.media.dialog;

import com.zaltatro.fanxing.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zaltatro.common.base.page.PageId;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.utils.dialog.CustomDialog;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaHost;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.DelegateHideEvent;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.DialogDelegateHideEvent;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.DialogDelegateShowEvent;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event.ScreenRecordEvent;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.list.DialogRegistry;
import com.zaltatro.fanxing.allinone.watch.redloading.ui.FACommonLoadingView;
import com.zaltatro.fanxing.allinone.watch.redloading.ui.ViewTagUtil;

import java.util.HashSet;

public abstract class DialogDelegate extends ViewDelegate {
	
	protected Dialog dialog;
	
	protected boolean animEnabled = true;
	
	public DialogDelegate(Activity activity, MediaHost host) {
		super(activity, host);
	}
	
	protected Dialog createDialog(int w, int h) {
		return createDialog(w, h, false);
	}
	
	protected Dialog createDialog(int w, int h, boolean check) {
		return createDialog(w, h, check, false);
	}
	
	/**
	 * The short overloads end here: bottom gravity, dimming removed unless check is true, and an
	 * opaque background unless transparent is true.
	 */
	protected Dialog createDialog(int w, int h, boolean check, boolean transparent) {
		return createDialog(w, h, Gravity.BOTTOM, check, transparent);
	}
	
	protected boolean useCustomDialogStyle() {
		return false;
	}
	
	public FACommonLoadingView getLoadingView() {
		return null;
	}

	/**
	 * The old dialog's listeners are detached before it is dismissed so that dismissal does not
	 * run onDialogHidden. That would reshow the pending dialog and drop this class from
	 * pendingKeys while a replacement is being built.
	 */
	protected Dialog createDialog(int w, int h, int g, boolean check, boolean transparent) {
		if (dialog != null) {
			dialog.setOnDismissListener(null);
			dialog.setOnShowListener(null);
		}
		dismissDialog();
		View view = getContentView();
		// Android lets a view have only one parent, so the content view is pulled out of any
		// earlier dialog's window before it is reused.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		dialog = createDialog(view, w, h, g, check, transparent);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				onDialogHidden();
			}
		});
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			
			@Override
			public void onShow(DialogInterface dialog) {
				onDialogShown();
			}
		});
		DialogRegistry.add(this.dialog);
		return dialog;
	}

	protected Dialog createDialog(View contentView, int w, int h, int g,
			boolean dim, boolean transparent) {
		return createDialog(contentView, w, h, g, dim, transparent, R.style.live_room_dialog);
	}

	protected void applyLoadingStyle(View parent) {
		if (parent == null) {
			return;
		}
		if (getLoadingView() != null && getLoadingView().isAnimating()) {
			return;
		}
		// A parent that already carries an Integer under this tag key is left untouched.
		if (parent.getTag(805306114) != null 
			&& parent.getTag(805306114) instanceof Integer) {
			return;
		}
		// The PageId value found on the runtime subclass, not on this base class, becomes the view
		// tag.
		PageId anno = getClass().getAnnotation(PageId.class);
		if (anno != null) {
			ViewTagUtil.setViewTag(parent, anno.value(), getClass());
		} else if (!animEnabled) {
			
		}
	}
	
	public void setAnimEnabled(boolean enabled) {
		animEnabled = enabled;
	}

	protected Dialog createDialog(View contentView, int w, int h, int g,
			boolean dim, boolean transparent, int style) {
		Dialog dialog;
		if (useCustomDialogStyle()) {
			dialog = new CustomDialog(mActivity, style);
		} else {
			dialog = new Dialog(mActivity, style);
		}
		
		// Touching outside cancels the dialog, which dismisses it and so reaches onDialogHidden
		// through the dismiss listener.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(contentView);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// dim carries the check flag from the callers above; false clears FLAG_DIM_BEHIND so the
		// room behind the dialog is not darkened.
		if (!dim) {
			lp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		}
		lp.gravity = g;
		// w and h go straight into the layout params, so they may be pixel sizes or
		// MATCH_PARENT/WRAP_CONTENT.
		lp.width = w;
		lp.height = h;
		window.setAttributes(lp);
		if (transparent) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		return dialog;
	}
	
	/**
	 * hide keeps the dialog and fires no dismiss listener, so onDialogHidden does not run;
	 * dismissDialog does trigger it.
	 */
	public void hideDialog() {
		if (dialog != null) {
			dialog.hide();
		}
	}
	
	public void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
	
	protected void onDialogHidden() {
		if (getLoadingView() != null) {
			getLoadingView().stopAnim();
		}
		Dialog d = DialogRegistry.getPendingDialog();
		if (d != null) {
			d.show();
			DialogRegistry.setPendingDialog(null);
		}
		LiveRoomState.pendingKeys.remove(getClass().getName());
		EventBusHelper.getInstance().post(new DelegateHideEvent());
		EventBusHelper.getInstance().post(new DialogDelegateHideEvent(dialog));
	}
	
	public boolean isDialogShowable() {
		return true;
	}
	
	protected void onDialogShown() {
		applyLoadingStyle(getContentView());
		if (getLoadingView() != null && animEnabled && isDialogShowable()) {
			getLoadingView().startAnim();
			getLoadingView().setType(4);
		}
		// Each other showing dialog is hidden rather than dismissed, so onDialogHidden can show it
		// again later.
		for (Dialog d : (HashSet<Dialog>) (HashSet) DialogRegistry.getDialogs()) {
			if (d.isShowing() && d != dialog) {
				d.hide();
				DialogRegistry.setPendingDialog(d);
			}
		}
		EventBusHelper.getInstance().post(new DialogDelegateShowEvent(dialog));
		LiveRoomState.pendingKeys.add(getClass().getName());
	}
	
	public boolean isDialogShowing() {
		return dialog != null && dialog.isShowing();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		dismissDialog();
		DialogRegistry.cleanUp();
	}
	
	protected abstract View getContentView();
	
	protected <T extends View> T findContentView(int id) {
		return getContentView() != null ? findView(getContentView(), id) : null;
	}
	
	/**
	 * Starting a screen recording dismisses the dialog, which takes the normal hidden path.
	 */
	public void onEventMainThread(ScreenRecordEvent event) {
		if (event.isStart) {
			dismissDialog();
		}
	}

}
