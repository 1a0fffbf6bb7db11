package com.zaltatro.fanxing.allinone.watch.category.entity;

import java.util.List;

/**
 * A live tag on a room card: its name and colours, an optional icon, a tag picture and a cover
 * border.
 */
public class FAMusicTagEntity {

    /** Two tags whose names together pass this many characters no longer fit on one line. */
    private static final int NEW_LABEL_LINE_LENGTH = 10;

    public String tagName;
    public String iconPath;
    public String fontColor;
    public String borderColor;
    public String colorStart;
    public String colorEnd;
    public String picturePath;
    public String photoBorderColorStart;
    public String photoBorderColorEnd;
    public int gradientStyle;
    public int showCoverBorder;
    public int showTagImage;
    public int versionFiveTag;

    /**
     * Each of these flags is on only for the value 1. Any other value, 0 included, means off.
     */
    public boolean isGradientStyle() {
        return gradientStyle == 1;
    }

    public boolean isShowCoverBorder() {
        return showCoverBorder == 1;
    }

    public boolean isShowTagImage() {
        return showTagImage == 1;
    }

    public boolean isShowVersionFiveTag() {
        return versionFiveTag == 1;
    }

    /**
     * Only the first two tags count, and a null list or one with fewer than two tags is never too
     * long. Example: names of 6 and 5 characters give 11 > 10, too long; 5 and 5 fit.
     */
    public static boolean isNewLabelTooLong(List<FAMusicTagEntity> tags) {
        if (tags == null || tags.size() < 2) {
            return false;
        }
        int length = 0;
        for (int i = 0; i < 2; i++) {
            FAMusicTagEntity tag = tags.get(i);
            // A null tag or a null name counts as zero characters.
            length += tag == null || tag.tagName == null ? 0 : tag.tagName.length();
        }
        return length > NEW_LABEL_LINE_LENGTH;
    }
}
