/*
 * Sizes and places a video surface by hand. onMeasure picks a portrait 9:16 layout for stream type
 * 2 or a MOBILE room, and otherwise an orientation-aware horizontal layout. Each layout writes
 * both the measured size and the margins on the view's own layout params. Screen sides are read
 * once at construction. The video size and stream type come in through setters that request a new
 * layout, and orientation follows configuration changes. onMeasure never calls the superclass, so
 * the sizes set here are final.
 */
package com.zaltatro.fanxing.allinone.watch.mv.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.LiveRoomTypeProvider;
import com.zaltatro.fanxing.allinone.watch.playermanager.VideoView;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;

public class MvPlayerView
  extends VideoView
{
  private int maxScreenSide;
  /**
   * These are cached in the constructor and never updated, so the short and long sides stay fixed
   * whatever the orientation.
   */
  private int screenShortSide;
  private int screenLongSide;
  private int streamType = 1;
  private float videoHeight;
  private float videoWidth;
  private boolean landscape;
  
  public MvPlayerView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.screenShortSide = Math.min(UiUtils.getScreenWidth(paramContext), UiUtils.getScreenHeight(paramContext));
    this.screenLongSide = Math.max(UiUtils.getScreenHeight(paramContext), UiUtils.getScreenWidth(paramContext));
    // The longer side of the real screen size, used as the full width in landscape.
    this.maxScreenSide = Math.max(UiUtils.getRealScreenHeight(paramContext), UiUtils.getRealScreenWidth(paramContext));
  }
  
  @Override
  protected void onMeasure(int paramInt1, int paramInt2)
  {
    // The parent must supply MarginLayoutParams, or this cast throws.
    ViewGroup.MarginLayoutParams localMarginLayoutParams = (ViewGroup.MarginLayoutParams)getLayoutParams();
    if ((this.streamType == 2) || (LiveRoomTypeProvider.getRoomType() == LiveRoomType.MOBILE)) {
      setVerticalSurfaceViewLayout(localMarginLayoutParams);
    } else {
      setHorizontalSurfaceViewLayout(localMarginLayoutParams);
    }
  }
  
  @Override
  protected void onConfigurationChanged(Configuration paramConfiguration)
  {
    super.onConfigurationChanged(paramConfiguration);
    // Value 2 is ORIENTATION_LANDSCAPE. Until the first change arrives, the view assumes portrait.
    this.landscape = (paramConfiguration.orientation == 2);
  }
  
  private void setHorizontalSurfaceViewLayout(ViewGroup.MarginLayoutParams paramMarginLayoutParams)
  {
    int i = 0;
    int i2;
    int n;
    int k;
    if (this.landscape)
    {
      // fill the screen height; narrow the width and center it when the video is taller than the screen
      int i1 = this.maxScreenSide;
      k = UiUtils.getScreenHeight(getContext());
      // Screen aspect as height over width, e.g. 1080/2340 ≈ 0.46.
      float f1 = (float) k / i1;
      float f2 = this.videoHeight / this.videoWidth;
      // An exact 9:16 video such as 1920x1080 fills the width with no offset.
      if (f2 == 0.5625D)
      {
        n = i1;
        i2 = 0;
      }
      else if (f2 >= f1)
      {
        // A video taller than the screen takes its width from the height, e.g. 4:3 on 2340x1080
        // gives 1440 wide and a left margin of (2340−1440)/2 = 450.
        n = (int)(k / f2);
        i2 = (int)((i1 - n) / 2.0D);
      }
      else
      {
        // A wider video is stretched to full width. With no size set, 0/0 gives NaN, which fails
        // both tests and lands here.
        n = i1;
        i2 = 0;
      }
    }
    else if ((this.videoWidth > 0.0F) && (this.videoHeight > 0.0F) && (this.videoHeight / this.videoWidth < 0.75D))
    {
      // In portrait, a video wider than 4:3 fits the short side and is centered vertically, e.g.
      // 1920x1080 on 1080x2340 gives 607 high with a top margin of 866.
      n = this.screenShortSide;
      float f1 = this.videoHeight / this.videoWidth;
      k = (int)(f1 * this.screenShortSide);
      i = (UiUtils.getRealScreenHeight(AppFacade.getApplication()) - k) / 2;
      i2 = 0;
    }
    else
    {
      n = this.screenShortSide;
      // Otherwise the view uses a 4:3 box, e.g. 810 high with a top margin of (2340−810)/2 = 765.
      k = this.screenShortSide * 3 / 4;
      i = (UiUtils.getRealScreenHeight(AppFacade.getApplication()) - k) / 2;
      i2 = 0;
    }
    paramMarginLayoutParams.topMargin = i;
    paramMarginLayoutParams.leftMargin = i2;
    setLayoutParams(paramMarginLayoutParams);
    setMeasuredDimension(n, k);
  }
  
  private void setVerticalSurfaceViewLayout(ViewGroup.MarginLayoutParams paramMarginLayoutParams)
  {
    int i;
    int k;
    // A 9:16 box covers the screen, and the side that overflows gets a negative margin to center
    // it, e.g. 1080x1800 gives 1080x1920 with a top margin of −60.
    if (this.screenShortSide * 1.0F / this.screenLongSide > 0.5625F)
    {
      i = this.screenShortSide;
      k = (int)(i * 16.0F / 9.0F);
    }
    else
    {
      k = this.screenLongSide;
      i = (int)(k * 9.0F / 16.0F);
    }
    setMeasuredDimension(i, k);
    paramMarginLayoutParams.leftMargin = ((this.screenShortSide - i) / 2);
    paramMarginLayoutParams.topMargin = ((this.screenLongSide - k) / 2);
    setLayoutParams(paramMarginLayoutParams);
  }
  
  /**
   * Takes width first, then height. The relayout applies the new aspect.
   */
  public void setVideoSize(float paramFloat1, float paramFloat2)
  {
    this.videoWidth = paramFloat1;
    this.videoHeight = paramFloat2;
    requestLayout();
  }
  
  /**
   * A value of 2 forces the vertical layout on the next measure.
   */
  public void setStreamType(int paramInt)
  {
    this.streamType = paramInt;
    requestLayout();
  }
  
  public int getStreamType()
  {
    return this.streamType;
  }
}
