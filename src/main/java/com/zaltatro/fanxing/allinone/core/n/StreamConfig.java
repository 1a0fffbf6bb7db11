/*
 * Declares the values a caller can read about a stream, its room and its user, such as coins,
 * rank, token, and login or VIP state, plus hooks to register a listener, post a Runnable and set
 * quality; all behavior rests with implementers.
 */
package com.zaltatro.fanxing.allinone.core.n;

import android.content.Context;

import com.zaltatro.fanxing.allinone.common.user.entity.UserInfoHolder;

public interface StreamConfig
{
  public abstract void addListener(Context paramContext, StreamConfig.Listener paramListener);

  public abstract int getAge();

  public abstract int getCoins();

  public abstract int getCount();

  public abstract long getDuration();

  public abstract String getNickname();

  public abstract int getRank();

  public abstract int getRoomId();

  public abstract double getScale();

  public abstract long getStartTime();

  public abstract String getToken();

  public abstract UserInfoHolder getUser();

  public abstract boolean isEnabled();

  public abstract boolean isLogin();

  public abstract boolean isVip();

  public abstract void postTask(Context paramContext, Runnable paramRunnable);

  public abstract void setQuality(int paramInt);

  /**
   * Listener declares no methods, so callers of addListener can pass it only as a marker type.
   */
  public static abstract interface Listener
  {
  }
}
