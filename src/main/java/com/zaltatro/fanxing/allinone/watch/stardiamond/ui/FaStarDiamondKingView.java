/*
 * Shows a star-diamond badge in one of three ways, chosen by updateDiamond: a king image with a
 * short text label, a plain level image, or nothing at all. initView inflates the layout and fills
 * the two public child fields, so it must run before any other method uses them. In the king case,
 * setTxt first writes the label, and updateDiamond then sets this view's width from the measured
 * label. In the level case, showLevelImage loads the image and hides the label.
 */
package com.zaltatro.fanxing.allinone.watch.stardiamond.ui;

import com.zaltatro.fanxing.R;
import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.common.utils.StarDiamondUtils;

/**
 * 星钻等级显示控件
 */
public class FaStarDiamondKingView extends FrameLayout {

    public StarDiamondImageView diamondImage;
    public TextView levelText;

    public FaStarDiamondKingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FaStarDiamondKingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.fa_star_diamond_king_view, this, true);
        diamondImage = findViewById(R.id.star_diamond_image);
        levelText = findViewById(R.id.star_diamond_level_text);
    }


    /**
     * Names longer than 4 characters are cut to their first 4, so "ABCDEF" shows as "ABCD". An
     * empty or null name returns at once, which leaves the label's visibility and text unchanged.
     * The WRAP_CONTENT width set here is overwritten by updateDiamond straight after this call.
     */
    private void setTxt(String lvName) {
        if (TextUtils.isEmpty(lvName)){
            return;
        }
        String realLvName = lvName;
        if (lvName.length() > 4) {
            realLvName = lvName.substring(0, 4);
        }

        levelText.setVisibility(VISIBLE);
        levelText.setText(realLvName);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * The image width is set to wrap content so the level image keeps its own size. The label is
     * hidden, which clears any king text shown earlier.
     */
    public void showLevelImage(int level, boolean clearAnim) {
        ViewGroup.LayoutParams params = diamondImage.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;

        StarDiamondUtils.loadLevelImage(getContext(), level, diamondImage, clearAnim);
        levelText.setVisibility(GONE);
    }


    public void updateDiamond(int diamondKingLevel,int starDiamondLv, boolean turning, String starDiamondLevelName) {
        // A king level of zero or below hides the whole view whatever the other arguments are.
        // Otherwise a non-empty name takes priority over starDiamondLv.
        if (diamondKingLevel <= 0) {
            setVisibility(GONE);
            return;
        }
        if (!TextUtils.isEmpty(starDiamondLevelName)){
            setTxt(starDiamondLevelName);

            TextPaint paint = levelText.getPaint();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) levelText.getLayoutParams();
            // The width is read back from the label, so it measures the truncated name. For
            // example, padding 4 + 4, text measured at 30px and a left margin of 20 give a width
            // of 58.
            int imgWidth = (int) (levelText.getPaddingLeft() + levelText.getPaddingRight() + paint.measureText(levelText.getText().toString())) + layoutParams.leftMargin;

            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = imgWidth;
            StarDiamondUtils.loadKingImage(getContext(), diamondImage, turning);
            setVisibility(VISIBLE);
        }else if (starDiamondLv > 0){
            showLevelImage(starDiamondLv,false);
            setVisibility(VISIBLE);
        }else {
            setVisibility(GONE);
        }

    }

}
