/*
 * Carries a playback video entry, plus gift and upgrade-effect config kept as raw Gson JsonObject
 * trees for the caller to read.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.entity;

import com.google.gson.JsonObject;
import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * 标题页礼物的新配置
 */
public class TitlePlaybackInfoEntity implements BaseEntity {
    public PlaybackEntity video;
    public JsonObject gift;
    public JsonObject upgradeEffect;
}
