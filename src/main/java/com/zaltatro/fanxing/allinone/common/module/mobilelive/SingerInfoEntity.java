/*
 * Holds a singer's profile as public fields, with most string fields starting as empty text; the
 * only logic supplies a fallback label when the verification message is blank.
 */
package com.zaltatro.fanxing.allinone.common.module.mobilelive;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.allinone.watch.liveroom.entity.SingerExtEntity;

import java.io.Serializable;

public class SingerInfoEntity implements BaseEntity, Serializable{
    public String singerName = "";
    public long singerId;
    public SingerExtEntity singerExt;//歌手标签
    public String intro = "";
    public String avatar = "";
    public int fansCount = 0;
    public String repreSong = "";
    public String sizable_avatar;
    public String verifyMsg;//认证信息

    /**
     * Returns the stored message, or the fixed label 认证歌手 when verifyMsg is null or empty, because
     * TextUtils.isEmpty treats both the same.
     */
    public String getVerifyMsg(){
        if (TextUtils.isEmpty(verifyMsg)){
            return "认证歌手";
        }
        return verifyMsg;
    }
}
