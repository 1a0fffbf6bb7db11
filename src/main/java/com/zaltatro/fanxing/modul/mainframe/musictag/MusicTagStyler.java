/*
 * Styles the cover decorations and the two tag text views of a music item from a list of tag
 * entities. applyTags looks only at the first two tags: the first one flagged for a cover border
 * gets a gradient frame on the hole layout, and the first one flagged for a tag image has its
 * picture loaded into the image view. layoutTags styles tag1 and tag2 from entries 0 and 1,
 * rewrites their RelativeLayout rules, then either places the last styled tag after the image view
 * or arranges tag2 beside or below tag1. Color strings are parsed with Color.parseColor, and fixed
 * defaults are used when parsing fails. Views are only ever made visible here, never hidden.
 */
package com.zaltatro.fanxing.modul.mainframe.musictag;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.base.image.BitmapCallback;
import com.zaltatro.fanxing.allinone.base.image.DrawableCallback;
import com.zaltatro.fanxing.allinone.base.image.ImageLoader;
import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import com.zaltatro.fanxing.allinone.watch.category.entity.FAMusicTagEntity;
import com.zaltatro.fanxing.core.widget.TransparentHoleLayout;

import java.util.List;

public class MusicTagStyler {

    /**
     * 应用封面边框和标签图像，只处理前两个标签
     * @param tags 标签数组，索引 0 为第一个标签，索引 1 为第二个标签
     * @param multiTagsLayout 包裹自定义封面的布局
     * @param tagImgView 标签图像
     */
    public static void applyTags(List<FAMusicTagEntity> tags,
                                 TransparentHoleLayout multiTagsLayout,
                                 ImageView tagImgView) {
        if(tags == null || tags.size() == 0){
            return;
        }
        // Caps the scan at two entries: a list of 5 gives 2, and a list of 1 gives 1.
        int maxLimit = tags.size();
        if (maxLimit > 2) {
            maxLimit = 2;
        }
        // The break stops at the first tag with a border, so a later tag cannot replace it.
        for (int i = 0; i < maxLimit; i++) {
            FAMusicTagEntity tag = tags.get(i);
            if (tag.isShowCoverBorder()) {
                applyCoverBorder(tag, multiTagsLayout);
                break;
            }
        }
        // This is an independent scan, so the border and the image can come from different tags,
        // for example the border from tag 0 and the image from tag 1.
        for (int i = 0; i < maxLimit; i++) {
            FAMusicTagEntity tag = tags.get(i);
            if (tag.isShowTagImage()) {
                loadTagImage(tag, tagImgView);
                break;
            }
        }
    }

    private static void applyCoverBorder(FAMusicTagEntity tag,TransparentHoleLayout layout){
        if(tag == null || layout == null){
            return;
        }
        GradientDrawable border = new GradientDrawable();
        int colorStart;
        // Any parse failure leaves both colors at their defaults. colorEnd keeps this initial
        // value because its assignment never completes, and the catch resets colorStart even when
        // colorStart itself parsed.
        int colorEnd = 0xFF5AFFD5;
        try{
            colorStart = Color.parseColor(tag.photoBorderColorStart);
            colorEnd = Color.parseColor(tag.photoBorderColorEnd);
        }catch (Exception e){
            colorStart = 0xFF61FFF9;
        }
        int[] colors = new int[]{colorStart, colorEnd};
        border.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // The gradient runs from colorStart at the top-left to colorEnd at the bottom-right.
        border.setOrientation(GradientDrawable.Orientation.TL_BR);
        border.setColors(colors);

        layout.setHolderBackground(border);
        layout.setVisibility(View.VISIBLE);
    }

    private static void loadTagImage(FAMusicTagEntity tag,final ImageView imageView){
        if(tag == null || imageView == null){
            return;
        }
        String url = tag.picturePath;
        if(TextUtils.isEmpty(url)){
            return;
        }
        ImageLoader.with(imageView.getContext())
                .load(url)
                .drawableCallback(new DrawableCallback() {
                    @Override
                    public void onLoaded(Drawable drawable) {
                        // The view is shown only inside the load callback, so if loading never
                        // reports a drawable, its visibility stays as it was.
                        imageView.setVisibility(View.VISIBLE);
                    }
                }).into(imageView);
    }

    /**
     * 应用标签样式
     * @param tags 标签数组，索引 0 为第一个标签，索引 1 为第二个标签
     * @param tag1 第一个标签
     * @param tag2 第二个标签
     * @param tagImgView 标签图像
     */
    public static void layoutTags(List<FAMusicTagEntity> tags,
                                 TextView tag1,
                                 TextView tag2,
                                 ImageView tagImgView) {
        if(tags == null || tags.size() == 0){
            return;
        }
        // Checks the whole list, not just the first two entries, for any tag flagged to show an
        // image.
        boolean hasTagimage = hasTagImage(tags);
        int maxLimit = tags.size();
        // Holds the index (0 or 1) of the last tag styled below, or -1 if neither of the first two
        // qualifies.
        int indxOfLastShowVersionFiveTag = -1;
        // Walks the full list, but only indices 0 and 1 map to views, and null entries are
        // skipped. For example, with both flags set the result is 1; with only entry 0 set it is
        // 0.
        for (int i = 0; i < maxLimit; i++) {
            FAMusicTagEntity tag = tags.get(i);
            if (tag != null && tag.isShowVersionFiveTag()) {
                if(i == 0){
                    applyTagStyle(tag1,tag);
                    indxOfLastShowVersionFiveTag = 0;
                }else if(i == 1){
                    applyTagStyle(tag2,tag);
                    indxOfLastShowVersionFiveTag = 1;
                }
            }
        }
        // Resets the baseline first: tag1 loses its END_OF rule and tag2 is placed after tag1. The
        // branch below then adjusts that baseline.
        resetTagLayout(tag1, tag2);
        if(hasTagimage) {
            // At index 1, tag2's END_OF moves from tag1 to the image view. At index 0, tag1
            // follows the image view and tag2 still follows tag1. At -1, the baseline stays.
            alignTagToAnchor(indxOfLastShowVersionFiveTag, tag1, tag2, tagImgView);
        }else{
            layoutNewLabel(tags, tag1, tag2);
        }
    }

    /**
     * An anchor of 0 removes the END_OF rule. tag2 is only updated when tag1 exists, because its
     * rule needs tag1's id.
     */
    private static void resetTagLayout(TextView tag1,TextView tag2){
        if(tag1 != null){
            ViewGroup.LayoutParams params = tag1.getLayoutParams();
            if(params instanceof RelativeLayout.LayoutParams){
                RelativeLayout.LayoutParams prms = (RelativeLayout.LayoutParams) params;
                prms.addRule(RelativeLayout.END_OF, 0);
                tag1.setLayoutParams(prms);
            }
            if(tag2 != null){
                params = tag2.getLayoutParams();
                if(params instanceof RelativeLayout.LayoutParams){
                    RelativeLayout.LayoutParams prms = (RelativeLayout.LayoutParams) params;
                    prms.addRule(RelativeLayout.END_OF, tag1.getId());
                    tag2.setLayoutParams(prms);
                }
            }
        }
    }

    /**
     * 将标签对齐至某位置
     * @param showVersionFiveTagCount 要对齐的标签索引，0 为第一个标签，1 为第二个标签，其它值不处理
     * @param tag1
     * @param tag2
     * @param anchor
     */
    private static void alignTagToAnchor(int showVersionFiveTagCount,
                                        TextView tag1,
                                        TextView tag2,
                                        ImageView anchor){
        // All three views are required, even though only one tag gets moved.
        if(tag1 == null || tag2 == null || anchor == null){
            return;
        }
        TextView tagToAlign = null;
        // Any other value, including the -1 from layoutTags, matches no case and leaves the layout
        // as it is.
        switch (showVersionFiveTagCount){
            case 0:
                tagToAlign = tag1;
                break;
            case 1:
                tagToAlign = tag2;
                break;
        }
        if(tagToAlign == null){
            return;
        }
        ViewGroup.LayoutParams params = tagToAlign.getLayoutParams();
        if(params instanceof RelativeLayout.LayoutParams){
            RelativeLayout.LayoutParams prms = (RelativeLayout.LayoutParams) params;
            prms.addRule(RelativeLayout.END_OF, anchor.getId());
            tagToAlign.setLayoutParams(prms);
        }else{
            return;
        }
    }

    public static boolean hasTagImage(List<FAMusicTagEntity> tags){
        if(tags == null || tags.size() == 0){
            return true;
        }
        int maxLimit = tags.size();
        boolean showVersionFiveTagCount = false;
        // Null entries are skipped, and the first tag flagged for an image ends the scan.
        for (int i = 0; i < maxLimit; i++) {
            FAMusicTagEntity tag = tags.get(i);
            if (tag != null && tag.isShowTagImage()) {
                showVersionFiveTagCount = true;
                break;
            }
        }
        return showVersionFiveTagCount;
    }

    private static void layoutNewLabel(List<FAMusicTagEntity> tags, TextView tag1, TextView tag2){
        // Acts only when both tags are visible. A tag with an http icon becomes visible only in
        // its image callback, so it may not count as visible yet at this point.
        if (tag1 == null
                || tag2 == null
                || tag1.getVisibility() != View.VISIBLE
                || tag2.getVisibility() != View.VISIBLE
                ) {
            return;
        }

        ViewGroup.LayoutParams params = tag2.getLayoutParams();
        if(params instanceof RelativeLayout.LayoutParams){
            RelativeLayout.LayoutParams prms = (RelativeLayout.LayoutParams) params;
            // When this returns true, tag2 wraps under tag1 and is left-aligned with it, with
            // END_OF and the left margin cleared. Otherwise tag2 sits on the same row after tag1
            // with a 5dp gap. Both cases use a 5dp top margin.
            if(FAMusicTagEntity.isNewLabelTooLong(tags)){
                prms.addRule(RelativeLayout.BELOW, tag1.getId());
                prms.addRule(RelativeLayout.ALIGN_LEFT, tag1.getId());
                prms.topMargin = UiUtils.dipToPx(tag1.getContext(),5);
                prms.addRule(RelativeLayout.END_OF, 0);
                prms.leftMargin = 0;
            }else{
                prms.addRule(RelativeLayout.BELOW, 0);
                prms.addRule(RelativeLayout.ALIGN_LEFT, 0);
                prms.topMargin = UiUtils.dipToPx(tag1.getContext(),5);
                prms.addRule(RelativeLayout.END_OF, tag1.getId());
                prms.leftMargin = UiUtils.dipToPx(tag1.getContext(),5);
            }
        }

    }

    /**
     * 给标签设置样式
     */
    public static void applyTagStyle(TextView tag, FAMusicTagEntity fAMusicTagEntity) {
        if (tag == null || fAMusicTagEntity == null) {
            return;
        }
        // An icon counts only if its path is non-empty and starts with "http". Any other value
        // clears the existing start drawable instead.
        boolean hasTagImage = !TextUtils.isEmpty(fAMusicTagEntity.iconPath)&&fAMusicTagEntity.iconPath.startsWith("http");
        if(hasTagImage) {
            ImageLoader.with(tag.getContext())
                    .load(fAMusicTagEntity.iconPath)
                    .bitmapCallback(new BitmapCallback() {
                        @Override
                        public void onLoaded(Bitmap bitmap) {
                            // The fetched bitmap becomes the start compound drawable, and an icon
                            // tag is made visible only here.
                            BitmapDrawable tagDra = new BitmapDrawable(tag.getResources(), bitmap);
                            tag.setCompoundDrawablesRelativeWithIntrinsicBounds(tagDra, null, null, null);
                            tag.setVisibility(View.VISIBLE);
                        }
                    }).fetch();
        }else{
            tag.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
        tag.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;

        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(UiUtils.dipToPx(tag.getContext(),10));
        // Stays 0, a transparent stroke, when borderColor is empty and the other colors parse.
        int color = 0;
        int colorStart;
        int colorEnd;
        int fontColor;
        boolean applyGradient = false;
        // This parse is all or nothing. If any parse fails, all four colors fall back to defaults
        // and the gradient is disabled. For example, a valid borderColor with an invalid
        // colorStart still ends up with the 0x4DFFFFFF stroke.
        try{
            if(!TextUtils.isEmpty(fAMusicTagEntity.borderColor)) {
                color = Color.parseColor(fAMusicTagEntity.borderColor);
            }
            colorStart = Color.parseColor(fAMusicTagEntity.colorStart);
            colorEnd = Color.parseColor(fAMusicTagEntity.colorEnd);
            fontColor = Color.parseColor(fAMusicTagEntity.fontColor);
            applyGradient = true;
        }catch (Exception e){
            color = 0x4DFFFFFF;
            colorStart = 0x66000000;
            colorEnd = 0x66000000;
            fontColor = 0xFFFFFFFF;
        }
        // Draws a 0.5dp stroke around the 10dp rounded rectangle.
        border.setStroke(UiUtils.dipToPx(tag.getContext(), 0.5f), color);
        if(applyGradient && fAMusicTagEntity.isGradientStyle()) {
            // The colors are passed end-first with RIGHT_LEFT orientation, so colorEnd is at the
            // right edge and colorStart at the left edge.
            int[] colors = new int[]{colorEnd, colorStart};
            border.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            border.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
            border.setColors(colors);
        }else{
            // Gives a solid fill of colorStart, which is the translucent 0x66000000 on the
            // fallback path.
            border.setColor(colorStart);
        }

        tag.setBackground(border);
        tag.setTextColor(fontColor);
        tag.setText(fAMusicTagEntity.tagName);
        // Text-only tags are shown immediately, while icon tags wait for their bitmap callback.
        if(!hasTagImage) {
            tag.setVisibility(View.VISIBLE);
        }
        
    }
}
