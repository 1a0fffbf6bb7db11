/*
 * Holds one live MV record. Its getters turn a null cover URL or title into an empty string and a
 * negative play count into zero, and return the ids as stored.
 */
package com.zaltatro.fanxing.allinone.watch.mv.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class LiveMvInfo
  implements BaseEntity
{
  private String coverUrl;
  private String label;
  private long kugouId;
  private int layout;
  private long publishTime;
  private long reviewId;
  private int playTimes;
  private String nickName;
  private String title;
  
  public String getCoverUrl()
  {
    return this.coverUrl == null ? "" : this.coverUrl;
  }
  
  public String getTitle()
  {
    return this.title == null ? "" : this.title;
  }
  
  public int getPlayTimes()
  {
    // Clamps bad counts, so -3 is shown as 0.
    return Math.max(0, this.playTimes);
  }
  
  public long getReviewId()
  {
    return this.reviewId;
  }
  
  public long getKugouId()
  {
    return this.kugouId;
  }
}
