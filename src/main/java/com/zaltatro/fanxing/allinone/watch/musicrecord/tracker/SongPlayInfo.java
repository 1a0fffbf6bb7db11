package com.zaltatro.fanxing.allinone.watch.musicrecord.tracker;

/**
 * One song play to be reported: the song (name, hash, type, length), the star it was played for,
 * where it was played from, and the BI extras (name/hash suffixes, params 3 and 4).
 */
public class SongPlayInfo {
    public String songName;
    /**
     * The suffixes start as empty strings, unlike name and hash, which start null.
     */
    public String songNameSuffix = "";
    public String songHash;
    public String songHashSuffix = "";
    public int songType;
    public int mediaLength;
    public long starKugouId;
    public String playSource;
    public boolean unionVip;
    public String reportParam3;
    public String reportParam4;
}
