/*
 * Event carrying the identity and display fields of a song to play, namely hash, cover URL, name,
 * singer, star kugou id, album, mix song and audio ids, plus a Type code and whether the song
 * belongs to a song list.
 */
package com.zaltatro.fanxing.allinone.watch.dynamcis;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class DynamicsPlaySongEvent implements BaseEvent {
    public String mHashValue = "";
    public String mSongcoverUrl="";
    public String mSongName = "";
    public String mSingerNmae="";
    public long starKugouId ;
    public int Type ;
    public String albumId = "";
    public String mixSongId = "";
    public String audioId = "";
    public boolean isSongList;
    /**
     * Type becomes -1 here, the string fields keep their empty-string defaults rather than null,
     * and isSongList stays false.
     */
    public DynamicsPlaySongEvent(){
        Type = -1;
    }
    /**
     * Null arguments replace the empty-string defaults with null, and isSongList is forced to
     * false.
     */
    public DynamicsPlaySongEvent(int Type ,String mHashValue, String mSongName,String mSingerNmae,long starKugouId,String mSongcoverUrl,String mixSongId,String albumId,String audioId) {
        this.mHashValue = mHashValue;
        this.mSongcoverUrl = mSongcoverUrl;
        this.mSingerNmae = mSingerNmae;
        this.mSongName = mSongName;
        this.starKugouId = starKugouId;
        this.Type = Type;
        this.albumId = albumId;
        this.mixSongId = mixSongId;
        this.audioId = audioId;
        isSongList = false;
    }

    /**
     * Same as the nine-argument form except that isSongList comes from the caller.
     */
    public DynamicsPlaySongEvent(int Type ,String mHashValue, String mSongName,String mSingerNmae,long starKugouId,String mSongcoverUrl,String mixSongId,String albumId,String audioId,boolean isSongList) {
        this.mHashValue = mHashValue;
        this.mSongcoverUrl = mSongcoverUrl;
        this.mSingerNmae = mSingerNmae;
        this.mSongName = mSongName;
        this.starKugouId = starKugouId;
        this.Type = Type;
        this.albumId = albumId;
        this.audioId = audioId;
        this.mixSongId = mixSongId;
        this.isSongList = isSongList;
    }
}
