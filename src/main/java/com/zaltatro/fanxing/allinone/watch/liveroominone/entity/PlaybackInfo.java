/*
 * Data for one fetch of a playback stream: play position, slice count, next fetch id and timeout,
 * live status, and the list of video entries.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.util.List;

public class PlaybackInfo implements BaseEntity {
    public String playuuid;//拉取回放通道唯一标识
    public int playPosition;//当前播放ts切片位置
    public int playNum;//切片ID个数
    public String nextFetchId;//下次互动切片ID
    public int songLen;//歌曲长度(秒)
    public int liveStatus;//直播状态（0:未开播或直播暂停 1:直播中 2:直播结束）
    public int nextFetchTimeout;//下次拉取时间
    /**
     * Has no default value, so it is null until assigned.
     */
    public List<PlaybackEntity> video;
}
