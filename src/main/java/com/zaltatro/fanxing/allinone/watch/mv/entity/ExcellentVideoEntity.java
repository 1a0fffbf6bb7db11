/*
 * Plain data holder for an image URL, a video URL and its cover hash, a game type and a border
 * flag. The strings start empty.
 */
package com.zaltatro.fanxing.allinone.watch.mv.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class ExcellentVideoEntity implements BaseEntity {


    public String imageUrl = "";
    public String videoUrl = "";
    public String videoCoverHash = "";
    public int gameType;
    public boolean showBorder = false;

}
