/*
 * An immutable event whose status tells listeners whether the code rate is lowered (1) or not (0).
 */
package com.zaltatro.fanxing.allinone.watch.playermanager;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class ServiceLowCodeRateEvent
  implements BaseEvent
{
  public static final int UNLOWER_CODE_RATE = 0;
  public static final int LOWER_CODE_RATE = 1;
  public final int status;
  
  /**
   * The value is not checked, so ints outside 0 and 1 pass through unchanged.
   */
  public ServiceLowCodeRateEvent(int paramInt)
  {
    this.status = paramInt;
  }
}
