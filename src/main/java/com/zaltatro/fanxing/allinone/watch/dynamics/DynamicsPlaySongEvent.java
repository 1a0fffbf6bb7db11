/*
 * Event object that carries song details, a song entity or a display flag, depending on which
 * constructor built it. Fields a constructor does not set keep their declared defaults, so the
 * string fields stay empty and Type stays -1.
 */
package com.zaltatro.fanxing.allinone.watch.dynamics;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;
import com.zaltatro.fanxing.dynamics.entity.DynamicsDetailEntity;

public class DynamicsPlaySongEvent implements BaseEvent {
    public String mSongcoverUrl = "";
    public String mSongName = "";
    public String mSingerNmae = "";
    public  String  mHashValue="";
    public  String mixSongId="";
    public  String albumId="";
    public  long starKugouId ;
    public  int Type=-1;
    public String audioId="";
    public  boolean isSongList;
    public DynamicsDetailEntity.DynamicsSong song;
    public boolean disView;

    public DynamicsPlaySongEvent(int type, String hashValue, String songName, String singerName, long starKugouId,
            String songcoverUrl, String mixSongid, String albumId,String audioId) {
        this.mHashValue = hashValue;
        this.mSongcoverUrl = songcoverUrl;
        this.mSingerNmae = singerName;
        this.mSongName=songName;
        this.starKugouId=starKugouId;
        this.Type=type;
        this.albumId=albumId;
        this.mixSongId=mixSongid;
        this.audioId=audioId;
        this.isSongList=false;
    }
    /**
     * Leaves every string field empty, so the song data travels only in song, next to the
     * isSongList flag and star id.
     */
    public DynamicsPlaySongEvent(int type, boolean isSongList,long  starKugouId, DynamicsDetailEntity.DynamicsSong song) {
        this.Type=type;
        this.isSongList=isSongList;
        this.starKugouId=starKugouId;
        this.song=song;
    }

    /**
     * Only Type and disView are set here: the string fields stay empty, song stays null and
     * isSongList stays false.
     */
    public DynamicsPlaySongEvent(int type  ,boolean disView) {
        this.Type=type;
        this.disView=disView;
    }

    public DynamicsPlaySongEvent(){
        this.Type=-1;
    }

}
