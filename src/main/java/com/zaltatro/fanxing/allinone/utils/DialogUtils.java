/*
 * Builds and shows Android dialogs of three kinds: custom-content dialogs styled with
 * dialog_theme, a bare configured dialog left for the caller to show, and AlertDialog message
 * dialogs with one or two buttons. The layout and content variants both go through showDialogAt.
 * That method wires optional confirm and cancel views by id to a DialogButtonListener, sets a
 * fixed 275dp width and a position offset, and shows the dialog before returning it. Only the
 * AlertDialog buttons close their dialog after a click, because the platform dismisses them; the
 * custom buttons do not.
 */
package com.zaltatro.fanxing.allinone.utils;

import com.zaltatro.fanxing.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zaltatro.common.utils.AppUtils;

public class DialogUtils {
    
    /**
     * Shows a dialog inflated from a layout resource.
     */
    public static Dialog showDialogFromLayout(Context context, int layoutResId, int confirmButtonId, 
            int cancelButtonId, DialogButtonListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null root, the inflated layout's own root layout params are dropped, and the
        // window width set in showDialogAt takes over.
        View content = inflater.inflate(layoutResId, null);
        
        // Offsets of 0 keep the window at its default gravity position.
        return showDialogAt(context, content, confirmButtonId, cancelButtonId, 0, 0, listener);
    }
    
    /**
     * Shows a standard dialog with custom content and click listeners.
     */
    public static Dialog showDialog(Context context, View content, int confirmButtonId, 
            int cancelButtonId, DialogButtonListener listener) {
        return showDialogAt(context, content, confirmButtonId, cancelButtonId, 0, 0, listener);
    }
    
    /**
     * Shows a styled dialog at specific coordinates.
     */
    public static Dialog showDialogAt(Context context, View content, int confirmButtonId, 
            int cancelButtonId, int xOffset, int yOffset, DialogButtonListener listener) {
        final Dialog dialog = new Dialog(context, R.style.dialog_theme);
        dialog.setContentView(content);
        // Touching outside closes the dialog without calling either listener method.
        dialog.setCanceledOnTouchOutside(true);
        
        // An id that is absent from content yields null, and that button is simply left without a
        // handler.
        View confirmButton = content.findViewById(confirmButtonId);
        View cancelButton = content.findViewById(cancelButtonId);
        
        // With a null listener no click handlers are set, so only an outside touch or the back key
        // closes the dialog.
        if (listener != null) {
            if (confirmButton != null) {
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener receives the dialog and must dismiss it itself; the click
                        // alone does not close it.
                        listener.onPositiveClick(dialog);
                    }
                });
            }
            if (cancelButton != null) {
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onNegativeClick(dialog);
                    }
                });
            }
        }
        
        // Width is 275dp converted to pixels by AppUtils.dpToPx. Height keeps whatever value the
        // window already had, and x and y shift the window relative to its gravity.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = AppUtils.dpToPx(context, 275.0F);
        layoutParams.x = xOffset;
        layoutParams.y = yOffset;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
        
        return dialog;
    }
    
    /**
     * Creates a configured dialog with specified properties.
     */
    public static Dialog createDialog(Activity activity, View content, int width, int height, 
            int gravity, boolean dimBackground, boolean transparentBackground, int styleId) {
        // Unlike showDialogAt, this method returns the dialog without showing it; the caller
        // decides when to call show().
        Dialog dialog = new Dialog(activity, styleId);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(content);
        
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        
        if (!dimBackground) {
            // Clearing FLAG_DIM_BEHIND keeps the screen behind the dialog at full brightness. When
            // dimBackground is true, the flag is left as the style set it.
            params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        }
        
        params.gravity = gravity;
        // Width and height are pixel values or WindowManager.LayoutParams constants such as
        // MATCH_PARENT.
        params.width = width;
        params.height = height;
        
        window.setAttributes(params);
        
        if (transparentBackground) {
            // A ColorDrawable of 0 is fully transparent and replaces the style's window
            // background, so only the content is drawn.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        
        return dialog;
    }
    
    /**
     * Callback interface for dialog button clicks.
     */
    public interface DialogButtonListener {
        /**
         * Both methods receive the Dialog; neither is called on an outside touch or the back key.
         */
        void onPositiveClick(DialogInterface dialog);
        void onNegativeClick(DialogInterface dialog);
    }

    /** Button clicks of the plain message dialogs. */
    public interface DialogCallback {
        void onConfirm(DialogInterface dialog);

        void onCancel(DialogInterface dialog);
    }

    /** A message dialog with one button, shown at once; the text view is android.R.id.message. */
    public static Dialog showOneButtonDialog(Context context, CharSequence title, CharSequence message,
            CharSequence button, final DialogCallback callback) {
        // The callback is invoked without a null check, so it must be non-null before any button
        // press or cancel.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.onConfirm(d);
                    }
                }).create();
        // Cancel fires on the back key or an outside touch, not on the positive button, which
        // calls onConfirm and then dismisses.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                callback.onCancel(d);
            }
        });
        dialog.show();
        return dialog;
    }

    /** A message dialog with a confirm and a cancel button, shown at once. */
    public static Dialog showTwoButtonDialog(Context context, CharSequence title, CharSequence message,
            CharSequence confirm, CharSequence cancel, boolean cancelable, final DialogCallback callback) {
        // No cancel listener is set here. With cancelable true, the back key closes the dialog
        // without calling either callback method; with false, only the two buttons close it.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.onConfirm(d);
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.onCancel(d);
                    }
                }).create();
        dialog.show();
        return dialog;
    }
}
