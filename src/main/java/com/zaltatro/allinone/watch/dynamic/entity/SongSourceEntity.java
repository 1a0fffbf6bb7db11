/*
 * Plain data holder implementing BaseEntity that carries a play URL, numeric source, size, length
 * and quality fields, and a hash string that defaults to empty.
 */
package com.zaltatro.allinone.watch.dynamic.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class SongSourceEntity implements BaseEntity {

    public String playUrl = "";




    public int source;

    public long fileSize;

    public int timeLength;

    public int quality;



    public String songHash = "";




}
