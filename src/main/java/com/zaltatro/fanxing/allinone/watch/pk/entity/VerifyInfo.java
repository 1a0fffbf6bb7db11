/*
 * Holds a singer's verification data: two status codes, an auth label, an intro, and singer extras
 * that can be replaced later.
 */
package com.zaltatro.fanxing.allinone.watch.pk.entity;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.allinone.watch.liveroom.entity.SingerExtEntity;

public class VerifyInfo
  implements BaseEntity
{
  public int tme_v_status;
  public int kugou_v_status;
  private String v_auth_info;
  private String v_intro;
  private SingerExtEntity singerExt;
  
  public boolean isOfficialSinger()
  {
    // Either status equal to 1 is enough. Any other values on both mean not official.
    return (this.kugou_v_status == 1) || (this.tme_v_status == 1);
  }
  
  public String getAuthInfo()
  {
    // A null or empty auth text falls back to a fixed default label.
    return TextUtils.isEmpty(this.v_auth_info) ? "认证歌手" : this.v_auth_info;
  }
  
  public String getIntro()
  {
    return this.v_intro;
  }
  
  public SingerExtEntity getSingerExt()
  {
    return this.singerExt;
  }
  
  public void setSingerExt(SingerExtEntity paramSingerExtEntity)
  {
    this.singerExt = paramSingerExtEntity;
  }
}
