/*
 * Collects loading-dialog options through chained setters and turns them into a LoadingDialog with
 * its loading view, cancel behaviour, dimming and text applied. It shows the dialog at once only
 * when asked and the context is an Activity that is not finishing. The with-prefixed methods
 * forward to the matching setters.
 */
package com.zaltatro.fanxing.allinone.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.zaltatro.fanxing.allinone.redloading.ui.FACommonLoadingView;
import com.zaltatro.fanxing.allinone.redloading.ui.LoadingDialog;
import com.zaltatro.fanxing.media.R;

public final class LoadingDialogBuilder {

    private Context context;
    private int themeResId;

    private String loadingText;
    private String secondaryText;
    private boolean showDefaultText;
    /**
     * By default the dialog is cancelable and dimmed; text and auto-show are off.
     */
    private boolean cancelable = true;
    private boolean dimBehind = true;
    private boolean alwaysShow;

    public LoadingDialogBuilder(Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
    }

    public LoadingDialogBuilder withLoadingText(String loadingText){
        return setLoadingText(loadingText);
    }

    public LoadingDialogBuilder withLoadingTextRes(int stringRes){
        return setLoadingTextRes(stringRes);
    }

    public LoadingDialogBuilder setLoadingText(String loadingText){
        this.loadingText = loadingText;
        return this;
    }

    /**
     * The string is resolved right away through the context, so a non-null context is needed when
     * this is called.
     */
    public LoadingDialogBuilder setLoadingTextRes(int stringRes){
        return setLoadingText(context.getString(stringRes));
    }

    public LoadingDialogBuilder setShowDefaultText(boolean showDefaultText){
        this.showDefaultText = showDefaultText;
        return this;
    }

    public LoadingDialogBuilder setCancelable(boolean cancelable){
        this.cancelable = cancelable;
        return this;
    }

    public LoadingDialogBuilder setDimBehind(boolean dimBehind){
        this.dimBehind = dimBehind;
        return this;
    }

    public LoadingDialogBuilder setAlwaysShow(boolean alwaysShow){
        this.alwaysShow = alwaysShow;
        return this;
    }


    /**
     * Shows the dialog only if setAlwaysShow(true) was called; otherwise the caller has to show
     * it.
     */
    public Dialog create(){
        return buildDialog(false);
    }


    public Dialog buildDialog(boolean becauseAlwaysShow) {

        // With no context, nothing is built and null is returned, so callers must handle null.
        if(context==null) return null;

        final LoadingDialog dialog = new LoadingDialog(context,R.style.loading_dialog);
        // fall back to the built-in resource id when no theme id was given
        dialog.setThemeRes(themeResId>0?themeResId:923340312);
        dialog.setContentView(R.layout.loading_dialog_layout);
        dialog.setCancelable(cancelable);
        // One cancelable flag governs both the back press and touches outside the dialog.
        dialog.setCanceledOnTouchOutside(cancelable);
        final Window window = dialog.getWindow();
        FACommonLoadingView loadingView = (FACommonLoadingView) dialog.findViewById(R.id.loading_view);
        dialog.bindLoadingView(loadingView);
        WindowManager.LayoutParams params = window.getAttributes();
        if(!dimBehind && params!=null){
            params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        }

        // The default text replaces an empty loadingText and is stored back in the field, so later
        // builds from this builder reuse it.
        if(showDefaultText && TextUtils.isEmpty(loadingText)){
            loadingText = context.getString(R.string.loading_default_text);
        }

        if(!TextUtils.isEmpty(loadingText)){
            loadingView.setLoadingStr(loadingText);
            // An empty secondary text copies the main text and is also stored. With no main text,
            // a non-empty secondary text is still shown on its own.
            if(TextUtils.isEmpty(secondaryText)){
                secondaryText = loadingText;
            }
            loadingView.setLoadingSecondStr(secondaryText);
        }else if(!TextUtils.isEmpty(secondaryText)){
            loadingView.setLoadingSecondStr(secondaryText);
        }

        // Auto-show needs an Activity that is not finishing; for any other context the dialog is
        // returned unshown.
        if(alwaysShow || becauseAlwaysShow){

            if(context instanceof Activity){
                if(!((Activity)context).isFinishing())dialog.show();
            }
        }

        return dialog;
    }
}
