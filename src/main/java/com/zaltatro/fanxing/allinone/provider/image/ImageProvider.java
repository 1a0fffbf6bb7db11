/*
 * Adapts the ImageApi interface onto the static helpers ImageUtils and DrawableUtils, and keeps no
 * fields, so nothing carries over between calls. Most methods pass their arguments straight
 * through and return the helper's result. Icon setters for level, VIP, star, rich and cup work
 * directly on the ImageView that the caller supplies. Preload and evict take an image URL and go
 * to DrawableUtils, while reset, recycle and release hand the view to ImageUtils unchanged.
 */
package com.zaltatro.fanxing.allinone.provider.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.fanxing.allinone.core.image.ImageApi;
import com.zaltatro.fanxing.util.DrawableUtils;
import com.zaltatro.fanxing.util.ImageUtils;

public class ImageProvider implements ImageApi
{
	/**
	 * Reads the maximum level from ImageUtils on every call; nothing is cached here, so a change
	 * in ImageUtils is seen at once.
	 */
	@Override
	public int getMaxLevel()
	{
		return ImageUtils.getMaxLevel();
	}

	/**
	 * Returns a plain Drawable from ImageUtils, whereas getStarLevelListDrawable below builds a
	 * LevelListDrawable through DrawableUtils for the same star level.
	 */
	@Override
	public Drawable getStarLevelDrawable(Context context, int starLevel)
	{
		return ImageUtils.getStarLevelDrawable(context, starLevel);
	}

	/**
	 * The isLive flag is forwarded as is, so any difference between live and non-live icons is
	 * decided entirely inside ImageUtils.
	 */
	@Override
	public void setLevelIcon(Context context, int level, ImageView imageView, boolean isLive)
	{
		ImageUtils.setLevelIcon(context, level, imageView, isLive);
	}

	@Override
	public void setVipLevelIcon(Context context, int level, ImageView imageView)
	{
		ImageUtils.setVipLevelIcon(context, level, imageView);
	}

	@Override
	public void setVipLevelIconWithSize(Context context, int mVipLevel, ImageView vipLevel, int width, int height)
	{
		ImageUtils.setVipLevelIcon(context, mVipLevel, vipLevel);
	}

	@Override
	public void setStarLevelIcon(Context context, int starLevel, ImageView imageView, boolean isLive)
	{
		ImageUtils.setStarLevelIcon(context, starLevel, imageView, isLive);
	}

	@Override
	public void setRichLevelIcon(Context context, int level, ImageView rvRichLevel)
	{
		ImageUtils.setRichLevelIcon(context, level, rvRichLevel);
	}

	@Override
	public void setRichLevelBadge(Context context, int level, ImageView rvRichLevel)
	{
		ImageUtils.setRichLevelBadge(context, level, rvRichLevel);
	}

	@Override
	public void resetView(View view)
	{
		ImageUtils.resetView(view);
	}

	/**
	 * Forms a pair with evictImage: both pass the URL string to DrawableUtils unchanged, so the
	 * same string must be used to drop an image that was preloaded.
	 */
	@Override
	public void preloadImage(String url)
	{
		DrawableUtils.preloadImage(url);
	}

	@Override
	public void evictImage(String url)
	{
		DrawableUtils.evictImage(url);
	}

	/**
	 * Like resetView and releaseView, this takes the view itself and leaves the choice of what to
	 * clear to ImageUtils.
	 */
	@Override
	public void recycleView(View view)
	{
		ImageUtils.recycleView(view);
	}

	@Override
	public void releaseView(View view)
	{
		ImageUtils.releaseView(view);
	}

	@Override
	public int getLevelColor(Context context, int level)
	{
		return ImageUtils.getLevelColor(context, level);
	}

	/**
	 * This overload takes the rich level as a long and passes it through, unlike
	 * getRichLevelIconResId, which takes and forwards an int.
	 */
	@Override
	public int getRichLevelResId(long richLevel)
	{
		return ImageUtils.getRichLevelResId(richLevel);
	}

	/**
	 * The int is widened to long because ImageUtils.getSexIconResId takes a long; widening keeps
	 * the value exactly, so sex 2 reaches the helper as 2L.
	 */
	@Override
	public int getSexIconResId(int sex)
	{
		return ImageUtils.getSexIconResId((long) sex);
	}

	@Override
	public String getLevelName(int level)
	{
		return ImageUtils.getLevelName(level);
	}

	@Override
	public String getSexText(Context context, int sex)
	{
		return ImageUtils.getSexText(context, sex);
	}

	@Override
	public int getAgeIconResId(int age)
	{
		return ImageUtils.getAgeIconResId(age);
	}

	@Override
	public String getAgeText(int age)
	{
		return ImageUtils.getAgeText(age);
	}

	@Override
	public int getRichLevelIconResId(int richLevel)
	{
		return ImageUtils.getRichLevelIconResId(richLevel);
	}

	/**
	 * The argument is forwarded unchanged as the resource id that ImageUtils works from;
	 * getGuardIconResId does the same.
	 */
	@Override
	public int getVipIconResId(int defaultResId)
	{
		return ImageUtils.getVipIconResId(defaultResId);
	}

	@Override
	public int getLevelBgResId(int level)
	{
		return ImageUtils.getLevelBgResId(level);
	}

	@Override
	public int getFansLevelResId(int level)
	{
		return ImageUtils.getFansLevelResId(level);
	}

	@Override
	public int getGuardIconResId(int defaultResId)
	{
		return ImageUtils.getGuardIconResId(defaultResId);
	}

	@Override
	public int getStarLevelBackground(Context context, int defaultResId)
	{
		return 0;
	}

	@Override
	public int getRichLevelBackground(Context context, int defaultResId)
	{
		return 0;
	}

	@Override
	public int getStarIconResId(int level)
	{
		return ImageUtils.getStarIconResId(level);
	}

	@Override
	public String getSexName(int sex)
	{
		return ImageUtils.getSexName(sex);
	}

	/**
	 * The size check is left entirely to ImageUtils; no bounds are applied here first.
	 */
	@Override
	public boolean isValidSize(int width, int height)
	{
		return ImageUtils.isValidSize(width, height);
	}

	@Override
	public int getGiftIconResId(int nGiftItemId)
	{
		return ImageUtils.getGiftIconResId(nGiftItemId);
	}

	@Override
	public String getLocationName(int location)
	{
		return ImageUtils.getLocationName(location);
	}

	@Override
	public int getDefaultIconResId()
	{
		return ImageUtils.getDefaultIconResId();
	}

	/**
	 * This is the only level drawable taken from DrawableUtils rather than ImageUtils.
	 */
	@Override
	public LevelListDrawable getStarLevelListDrawable(Context context, int starLevel)
	{
		return DrawableUtils.getStarLevelListDrawable(context, starLevel);
	}

	@Override
	public int getLocationIconResId(int location)
	{
		return ImageUtils.getLocationIconResId(location);
	}

	/**
	 * Here the level is passed as an int named levelDrawable, together with the target view and
	 * the live flag.
	 */
	@Override
	public void setCupLevelIcon(Context context, int levelDrawable, ImageView rvCupLevel, boolean isLive)
	{
		ImageUtils.setCupLevelIcon(context, levelDrawable, rvCupLevel, isLive);
	}

	@Override
	public void setDefaultCupLevelIcon(Context context, ImageView rvCupLevel, boolean isLive)
	{
		ImageUtils.setDefaultCupLevelIcon(context, rvCupLevel, isLive);
	}

	/**
	 * Builds a fresh LevelListDrawable for cup levels through ImageUtils on each call; the
	 * provider keeps no copy of it.
	 */
	@Override
	public LevelListDrawable createCupLevelDrawable(Context context)
	{
		return ImageUtils.createCupLevelDrawable(context);
	}

	@Override
	public Drawable createLevelTextDrawable(Context context, int i, TextView placeholderTextView, int style, int width, int height)
	{
		return null;
	}
}
