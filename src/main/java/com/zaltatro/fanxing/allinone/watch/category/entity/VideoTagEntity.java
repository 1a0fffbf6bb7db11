/*
 * Holds a video tag's type, label and color strings, parses the colors into ARGB ints on each
 * read, and decides whether to show the tag.
 */
package com.zaltatro.fanxing.allinone.watch.category.entity;

import android.graphics.Color;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class VideoTagEntity implements BaseEntity {

	private static final int DEFAULT_BORDER_COLOR = 0x66FF8944;
	private static final int DEFAULT_FONT_COLOR = 0xFFFF8844;

	/**
	 * -1 marks an unset type; isShowVideoTag treats any negative value as no tag.
	 */
	private int videoType = -1;
	private String name = "";
	private String borderColor = "";
	private String fontColor = "";

	public int getVideoType() {
		return videoType;
	}

	public void setVideoType(int videoType) {
		this.videoType = videoType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setBorderColor(String borderColor) {
		this.borderColor = borderColor;
	}

	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}

	public int getBorderColor() {
		// Any throwable from a missing or malformed string returns the default color instead.
		try {
			return Color.parseColor(borderColor);
		} catch (Throwable e) {
			return DEFAULT_BORDER_COLOR;
		}
	}

	public int getFontColor() {
		try {
			return Color.parseColor(fontColor);
		} catch (Throwable e) {
			return DEFAULT_FONT_COLOR;
		}
	}

	public boolean isShowVideoTag() {
		// The tag shows only if both checks pass, so a named tag with type -1 stays hidden.
		return !TextUtils.isEmpty(name) && videoType >= 0;
	}

}
