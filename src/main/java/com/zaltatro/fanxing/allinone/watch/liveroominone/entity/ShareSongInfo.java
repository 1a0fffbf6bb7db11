/*
 * Describes a song to be shared. All values are set once through the constructor, and there are no
 * setters. The String getters replace null with "", so callers never get null from them, while the
 * long getters return their values unchanged.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class ShareSongInfo implements BaseEntity {
    private String songName;// K歌歌名
    private String singer;// 歌手名称
    private String hash; //  分享音频hash
    private long timelen;//分享音频时长
    private long albumId;//分享音频专辑id
    private long albumAudioId;// 分享音频专辑audioid
    private String albumPicUrl; // 专辑封面图片url

    /**
     * Stores every argument as passed, nulls included. Null handling happens later, in the
     * getters.
     */
    public ShareSongInfo(String songName, String singer, String hash, long timelen, long albumId, long albumAudioId, String albumPicUrl) {
        this.songName = songName;
        this.singer = singer;
        this.hash = hash;
        this.timelen = timelen;
        this.albumId = albumId;
        this.albumAudioId = albumAudioId;
        this.albumPicUrl = albumPicUrl;
    }

    public String getHash() {
        return hash == null ? "" : hash;
    }

    public String getSongName() {
        return songName == null ? "" : songName;
    }

    public String getSinger() {
        return singer == null ? "" : singer;
    }

    public long getTimelen() {
        return timelen;
    }

    public long getAlbumAudioId() {
        return albumAudioId;
    }

    public long getAlbumId() {
        return albumId;
    }

    /**
     * A null URL comes back as "", so callers should test for emptiness rather than null.
     */
    public String getAlbumPicUrl() {
        return albumPicUrl == null ? "" : albumPicUrl;
    }

}
