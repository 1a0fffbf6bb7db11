/*
 * End-page overlay that tints a RelativeLayout root with the end-page color, adds a top shadow
 * behind its children, and turns a user logo URL into a blurred bitmap for the root's background.
 * loadImage resolves a 100x100 variant of the URL, decodes and blurs it on the computation
 * scheduler, and hands the result to applyLogo on the main thread.
 */
package com.zaltatro.fanxing.media.mobilelive.endpage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.BitmapLoader;
import com.zaltatro.common.utils.BlurUtils;
import com.zaltatro.common.utils.NetworkStateUtils;
import com.zaltatro.common.utils.DimenUtils;
import com.zaltatro.fanxing.media.R;
import com.zaltatro.fanxing.media.base.presenter.BasePresenter;
import com.zaltatro.fanxing.media.mobilelive.endpage.callback.EndPageImageView;
import com.zaltatro.fanxing.allinone.common.helper.CloudImageHelper;
import com.zaltatro.fanxing.allinone.common.utils.ImageUrlResolver;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserLogoOverlay extends BaseLiveOverlay implements EndPageImageView {

    public UserLogoOverlay(Activity activity) {
        super(activity);
    }

    @Override
    public void setView(View view) {
        super.setView(view);
        // The root must be a RelativeLayout; the shadow goes in at index 0 so it draws beneath
        // existing children.
        RelativeLayout container = (RelativeLayout) view;
        container.setBackgroundResource(R.color.mobile_live_end_page_bg);
        ImageView logoContainer = new ImageView(activity);
        // Height is a dimension resource plus 10dp plus the status bar height, and FIT_XY
        // stretches the shadow drawable to fill that box.
        RelativeLayout.LayoutParams requestLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (KGCommonApplication.getContext().getResources().getDimension(2131231614) +
                DimenUtils.dip2px(KGCommonApplication.getContext(), 10f) + NetworkStateUtils.getStatusBarHeight(KGCommonApplication.getContext())));
        logoContainer.setLayoutParams(requestLayoutParams);
        logoContainer.setScaleType(ImageView.ScaleType.FIT_XY);
        logoContainer.setImageResource(R.drawable.mobile_live_top_shadow);
        container.addView(logoContainer, 0);
    }

    @Override
    public BasePresenter getHost() {
        return this;
    }

    @Override
    public void loadImage(String url) {
        // Only the final result moves to the main thread, where the view is touched; any failure
        // in loading or blurring reaches the error action, which only prints the trace and leaves
        // the background unchanged.
        BitmapLoader.load(ImageUrlResolver.resolveUrl(CloudImageHelper.applyLogoSize(url, "100x100")))
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .flatMap(new Func1<BitmapLoader.Result, Observable<Bitmap>>() {
                    @Override
                    public Observable<Bitmap> call(BitmapLoader.Result origin) {
                        return Observable.just(BlurUtils.blur(origin.bitmap, 50, false));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        applyLogo(bitmap);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private void applyLogo(Bitmap bitmap) {
        // The blurred logo becomes the background of the container.
        if (bitmap != null && view != null && !isActivityFinished()) {
            view.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bitmap));
        }
    }
}
