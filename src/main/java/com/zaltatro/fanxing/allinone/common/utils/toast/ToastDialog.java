/*
 * Shows toast-style messages as a non-cancelable DialogFragment whose window takes neither touch
 * nor focus. A factory method stores message, icon, gravity and offset in the arguments Bundle, or
 * keeps a ready-made View. onCreateView builds the content from these, and onCreateDialog turns
 * gravity and offset into the window's position, size, flags and animation. showSafely and
 * dismissSafely wrap show and dismiss, falling back to paths that tolerate state loss when the
 * fragment manager throws IllegalStateException.
 */
package com.zaltatro.fanxing.allinone.common.utils.toast;

import com.zaltatro.fanxing.R;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.common.utils.UiUtils;

import java.lang.reflect.Field;

/**
 * 专用于显示Toast的DialogFragment
 * 和普通Dialog的区别：
 * 1). 不可取消
 * 2). 透明背景无边框，不接收输入
 * 3). 自定义默认Gravity
 * 4). 内置布局
 */
@SuppressWarnings("WeakerAccess")
public class ToastDialog extends DialogFragment {

	private View customView;

	/**
	 * 显示普通的消息内容
	 * @param message 消息内容
	 * @param gravity 显示位置，0-底部，1-中间，2-顶部
	 * @param offsetY 距离{@code Gravity}的偏移量
	 * @param icon 图标资源，0表示不显示图标
	 */
	public static ToastDialog newInstanceWithMessage(CharSequence message, int gravity, int offsetY, int icon) {
		ToastDialog fragment = new ToastDialog();
		Bundle bundle = new Bundle();
		bundle.putCharSequence("KEY_MESSAGE", message);
		bundle.putInt("KEY_GRAVITY", gravity);
		bundle.putInt("KEY_OFFSET_Y", offsetY);
		bundle.putInt("KEY_ICON", icon);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * 显示自定义消息内容
	 * @param view 自定义消息框实例
	 * @param gravity 显示位置，0-底部，1-中间，2-顶部
	 * @param offsetY 距离{@code Gravity}的偏移量
	 */
	public static ToastDialog newInstanceWithView(View view, int gravity, int offsetY) {
		// The view is kept only in the customView field, not in the Bundle. A fragment rebuilt
		// from its arguments alone therefore falls back to the built-in layout with an empty
		// message.
		ToastDialog fragment = new ToastDialog();
		fragment.customView = view;
		Bundle bundle = new Bundle();
		bundle.putInt("KEY_GRAVITY", gravity);
		bundle.putInt("KEY_OFFSET_Y", offsetY);
		fragment.setArguments(bundle);

		return fragment;
	}

	/**
	 * 安全地显示Dialog
	 * @param manager FragmentManager
	 */
	public ToastDialog showSafely(FragmentManager manager) {
		// show() can throw IllegalStateException, for example after the manager has saved its
		// state; showByReflection then commits with state loss instead. Returns this so calls can
		// be chained.
		try {
			super.show(manager, "ToastDialog");
		} catch (IllegalStateException e) {
			showByReflection(manager);
		}
		return this;
	}

	/**
	 * 安全地移除Dialog
	 */
	public void dismissSafely() {
		// dismiss() may throw IllegalStateException once state is saved, so
		// dismissAllowingStateLoss() follows, and any other Throwable is swallowed. The finally
		// block dismisses the Dialog itself whenever one exists, so its window goes away even if
		// both fragment paths failed.
		try {
			dismiss();
		} catch (IllegalStateException e) {
			dismissAllowingStateLoss();
		} catch (Throwable ignore) {
		} finally {
			Dialog dialog = getDialog();
			if (dialog != null)
				dialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// STYLE_NO_INPUT with theme 0 keeps the default theme for that style. Together with
		// setCancelable(false), back presses do not close it; only the dismiss calls do.
		setStyle(DialogFragment.STYLE_NO_INPUT, 0);
		setCancelable(false);
		setShowsDialog(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view;
		// A custom view is returned as it is. Otherwise the built-in layout is filled from the
		// arguments, with an empty message and no icon when no Bundle is set.
		if (customView != null) {
			view = customView;
		} else {
			view = inflater.inflate(R.layout.toast_dialog, container, false);
			CharSequence message = "";
			int icon = 0;
			Bundle bundle = getArguments();
			if (bundle != null) {
				message = bundle.getCharSequence("KEY_MESSAGE", "");
				icon = bundle.getInt("KEY_ICON", 0);
			}
			TextView msgTV = (TextView) view.findViewById(R.id.toast_message);
			msgTV.setText(message);
			ImageView iconView = (ImageView) view.findViewById(R.id.toast_icon);
			// Icon 0 means no icon: the ImageView is GONE, so it takes no space beside the text.
			if (icon != 0) {
				iconView.setImageResource(icon);
				iconView.setVisibility(View.VISIBLE);
			} else {
				iconView.setVisibility(View.GONE);
			}
		}
		return view;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = super.onCreateDialog(savedInstanceState);
		Window window = dialog.getWindow();
		if (window != null) {
			WindowManager.LayoutParams params = window.getAttributes();
			// Horizontal centering is set first, and each case ORs in a vertical gravity. Bottom
			// (0) and top (2) add 64 dp, converted by UiUtils.dipToPx, to the caller's offset,
			// which moves the toast away from that screen edge. Centre (1) keeps the offset as
			// given, and any other value leaves only horizontal centering. Example: gravity 2 with
			// offsetY 10 gives TOP|CENTER_HORIZONTAL and y equal to 10 plus the pixel value of 64
			// dp.
			params.gravity = Gravity.CENTER_HORIZONTAL;

			Bundle bundle = getArguments();
			int gravity = 0;
			int offsetY = 0;
			if (bundle != null) {
				gravity = bundle.getInt("KEY_GRAVITY", 0);
				offsetY = bundle.getInt("KEY_OFFSET_Y", 0);
			}
			switch (gravity) {
				case 0:
					params.gravity |= Gravity.BOTTOM;
					offsetY += UiUtils.dipToPx(getActivity(), 64.0F);
					break;

				case 1:
					params.gravity |= Gravity.CENTER_VERTICAL;
					break;

				case 2:
					params.gravity |= Gravity.TOP;
					offsetY += UiUtils.dipToPx(getActivity(), 64.0F);
					break;

				default:
					break;
			}
			params.y = offsetY;
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			// Flags are assigned, not ORed, so any flags the base dialog set are replaced. The
			// screen stays on, and the window takes neither touches nor focus, so input reaches
			// what lies beneath it.
			params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
					| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			params.format = PixelFormat.TRANSLUCENT;
			params.windowAnimations = R.style.toast_animation;
			params.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
		}
		return dialog;
	}

	@Override
	public void onPause() {
		super.onPause();
		// From the first pause on, the window has no animation, so the toast_animation set in
		// onCreateDialog plays only before that.
		clearWindowAnimations();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// If the base setup throws IllegalStateException, the dialog is dismissed through
		// dismissSafely instead of letting the exception escape.
		try {
			super.onActivityCreated(savedInstanceState);
		} catch (IllegalStateException e) {
			dismissSafely();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
	}

	/**
	 * 清除窗口动画
	 */
	private void clearWindowAnimations() {
		Dialog dialog = getDialog();
		if (dialog != null) {
			Window window = dialog.getWindow();
			if (window != null) {
				window.setWindowAnimations(0);
			}
		}
	}

	/**
	 * 常规显示失败时，利用反射设置内部状态并以允许状态丢失的方式显示Dialog
	 */
	private void showByReflection(FragmentManager manager) {
		try {
			// Sets the private DialogFragment fields mDismissed and mShownByMe to the values
			// show() would set, then adds this fragment with commitAllowingStateLoss. Any
			// exception, such as a missing field, is only printed, and the dialog is then not
			// shown.
			Field field1 = DialogFragment.class.getDeclaredField("mDismissed");
			Field field2 = DialogFragment.class.getDeclaredField("mShownByMe");
			field1.setAccessible(true);
			field2.setAccessible(true);
			field1.set(this, false);
			field2.set(this, true);
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.add(this, "ToastDialog");
			transaction.commitAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
