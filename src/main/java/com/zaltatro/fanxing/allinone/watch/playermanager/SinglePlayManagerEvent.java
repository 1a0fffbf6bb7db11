/*
 * An immutable player callback event. eventAction holds one of the ON_ codes from 1001 to 1007 and
 * is tagged with the current room id. Optional what and extra ints and an extra object carry
 * callback details.
 */
package com.zaltatro.fanxing.allinone.watch.playermanager;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class SinglePlayManagerEvent
  implements BaseEvent
{
  public static final int ON_COMPLETION = 1001;
  public static final int ON_ERROR = 1002;
  public static final int ON_PREPARED = 1003;
  public static final int ON_FIRSTFRAMERENDER = 1004;
  public static final int ON_INFO = 1005;
  public static final int ON_FRAMERENDERFINISH = 1006;
  public static final int ON_STOP = 1007;
  public final int eventAction;
  public final long mCurrentRoomId;
  public final int mWhat;
  public final int mExtra;
  public final Object mExtraData;
  
  /**
   * The shorter constructors chain down, setting what and extra to 0 and the extra data to null.
   */
  public SinglePlayManagerEvent(int paramInt, long paramLong)
  {
    this(paramInt, paramLong, 0, 0);
  }
  
  public SinglePlayManagerEvent(int paramInt1, long paramLong, int paramInt2, int paramInt3)
  {
    this(paramInt1, paramLong, paramInt2, paramInt3, null);
  }
  
  public SinglePlayManagerEvent(int paramInt1, long paramLong, int paramInt2, int paramInt3, Object paramObject)
  {
    this.eventAction = paramInt1;
    this.mCurrentRoomId = paramLong;
    this.mWhat = paramInt2;
    this.mExtra = paramInt3;
    this.mExtraData = paramObject;
  }
}
