/*
 * Song record with public fields for naming, ids, audit, upload and payment data, plus int code
 * constants for quality, upload status and pay type. Each constructor appends the next value of a
 * shared static counter to hashValue. Both equals and hashCode use hashValue, songName, source and
 * auditStatus, so two separately built instances are unequal unless hashValue is reassigned.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.playmusic;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class FxSong implements BaseEntity {
    public static final int QUARLITY_SMOOTH = 1;
    public static final int QUARLITY_STANDARD = 2;
    public static final int QUARLITY_HIGH = 3;
    public static final int QUARLITY_FLAC = 4;

    public static final int STATUS_UPLOAD_NORMAL = 0;
    public static final int STATUS_UPLOAD_CHECKING = 1;
    public static final int STATUS_UPLOAD_CHECK_FAIL = 2;
    public static final int STATUS_UPLOADING = 3;
    public static final int STATUS_UPLOAD_FAIL = 4;

    public int auditStatus;
    public String auditStatusDesc = "";

    public static final int PAY_TYPE_FREE = 0;
    public static final int PAY_TYPE_BEAN_FANS = 1;
    public static final int PAY_TYPE_STAR_COIN = 2;
    public static final int PAY_TYPE_SINGLE_COIN = 3;


    // Counter used to give every instance a distinct hashValue suffix
    private static int id;
    public String singerName = "";
    public String originalSingerName = "";
    public String hash = "";
    public String hashValue = "";

    public String songName = "";
    public long mixSongId;
    public String originalSongName = "";
    public long albumId;
    public String albumCoverUrl;
    public long playAmount;
    public String createTime = "";
    public long starKugouId;
    public boolean fresh;
    public boolean isAdd;
    public boolean isEnableDel;
    public long comment;
    public int collect;
    public int source;
    public String dataSource = "";
    public int type;
    public int mediaLength;
    public int status;
    public String songTime;
    public String recordTime;
    public String recorder;
    public int payType;
    public int newPayType;


    public boolean isEditSelected;


    public FxSong(String songName, String source) {
        this.dataSource = source;
        this.songName = songName;
        // hashValue starts as an empty string, so the first instance built gets "0" and the next
        // "1"; the no-argument constructor draws from the same counter.
        this.hashValue += id++;
    }
    public FxSong() {
        this.hashValue += id++;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so an instance of a subclass never equals a plain FxSong.
        if (o == null || getClass() != o.getClass()) return false;

        FxSong fxSong = (FxSong) o;

        if (source != fxSong.source) return false;
        if (auditStatus != fxSong.auditStatus) return false;
        if (!hashValue.equals(fxSong.hashValue)) return false;
        return songName.equals(fxSong.songName);

    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal objects get equal hash codes; as in
        // equals, hashValue and songName must be non-null here.
        int result = hashValue.hashCode();
        result = 31 * result + songName.hashCode();
        result = 31 * result + source;
        result = 31 * result + auditStatus;
        return result;
    }

}
