/*
 * Computes where content of a given size lands when scaled into a view by one of five numbered
 * modes, centring the result on both axes, including negative offsets when it overflows.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.widget;

public class ScaleUtil {
   // Returns {left, top, width, height} of the content scaled into the view according to the mode.
   public static float[] computeScaledRect(int mode, float viewWidth, float viewHeight, float contentWidth, float contentHeight) {
      float scaledWidth = 0.0F;
      float[] result = new float[]{0.0F, 0.0F, 0.0F, 0.0F};
      // The int casts make any dimension below 1, for example 0.5, count as zero and return all
      // zeros.
      if((int)contentWidth == 0 || (int)contentHeight == 0) {
         return result;
      }

      float scaleX = viewWidth / contentWidth;
      float scaleY = viewHeight / contentHeight;
      float scaledHeight;
      // Mode 1 stretches each axis on its own, 2 uses the larger ratio to cover, 3 the smaller to
      // fit, 4 matches width, and 5 matches height; any other mode gives zero size.
      switch(mode) {
      case 1:
         scaledWidth = contentWidth * scaleX;
         scaledHeight = contentHeight * scaleY;
         break;
      case 2:
         scaledWidth = Math.max(scaleX, scaleY) * contentWidth;
         scaledHeight = Math.max(scaleX, scaleY) * contentHeight;
         break;
      case 3:
         scaledWidth = Math.min(scaleX, scaleY) * contentWidth;
         scaledHeight = Math.min(scaleX, scaleY) * contentHeight;
         break;
      case 4:
         scaledWidth = contentWidth * scaleX;
         scaledHeight = scaleX * contentHeight;
         break;
      case 5:
         scaledWidth = contentWidth * scaleY;
         scaledHeight = contentHeight * scaleY;
         break;
      default:
         scaledHeight = 0.0F;
      }

      // View 1000x500 with content 200x200 gives ratios 5 and 2.5; mode 3 yields 500x500 at left
      // 250, top 0, while mode 2 yields 1000x1000 at top -250.
      result[0] = (viewWidth - scaledWidth) / 2.0F;
      result[1] = (viewHeight - scaledHeight) / 2.0F;
      result[2] = scaledWidth;
      result[3] = scaledHeight;
      return result;
   }
}
