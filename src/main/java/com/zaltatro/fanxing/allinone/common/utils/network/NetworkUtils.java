/*
 * Sorts the device's current connection into one of the labels unknown, nonetwork, wifi, 2G, 3G or
 * 4G, and derives numeric codes and yes/no checks from that label. Each label-based helper reruns
 * detection through getNetworkTypeName, so nothing is cached and every call reads the live
 * connectivity state. isConnected, isBlocked and getActiveNetworkInfo query the connectivity
 * service directly instead, and getLocalIpAddress walks the Java network interfaces.
 */
package com.zaltatro.fanxing.allinone.common.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

public class NetworkUtils
{
  public static String getNetworkTypeName(Context context)
  {
    return detectNetworkType(context);
  }

  public static int getNetworkTypeCode(Context context)
  {
    String typeName = getNetworkTypeName(context);
    // Labels map to codes as follows: wifi gives 2, 2G gives 4, 3G and 4G both give 3, and unknown
    // or nonetwork stay 0.
    int typeCode = 0;

    if (typeName == "wifi")
      typeCode = 2;
    else if (typeName == "2G")
      typeCode = 4;
    else if ((typeName == "3G") || (typeName == "4G"))
      typeCode = 3;
    return typeCode;
  }

  /**
   * Falls back to unknown when there is no context or connectivity service, or when the
   * active-network query throws, including OutOfMemoryError. nonetwork means the service answered
   * but no network is active.
   */
  private static String detectNetworkType(Context context)
  {
    String typeName = "unknown";
    ConnectivityManager localConnectivityManager = null;

    if (context != null)
      try
      {
        localConnectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
      }
      catch (Exception localException1)
      {
        localException1.printStackTrace();
      }

    if (localConnectivityManager == null)
    {
      typeName = "unknown";
    }
    else
    {
      NetworkInfo localNetworkInfo;

      try
      {
        localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
        if (localNetworkInfo == null)
          return "nonetwork";
      }
      catch (Exception localException2)
      {
        return typeName;
      }
      catch (OutOfMemoryError localOutOfMemoryError)
      {
        return typeName;
      }

      // Types 1 and 9 are the Android Wi-Fi and Ethernet types, so a wired link is also reported
      // as wifi.
      if (localNetworkInfo.getType() == 1)
        typeName = "wifi";
      else if (localNetworkInfo.getType() == 9)
        typeName = "wifi";
      else
      {
        // The context is non-null here, because a connectivity service was obtained from it.
        int networkType = ((TelephonyManager)context.getSystemService("phone")).getNetworkType();
        switch (networkType)
        {
        // Codes not listed, including 0 and any newer radio types, count as 3G rather than
        // unknown.
        default:

          if (Logger.debugMode)
            Logger.debug("kugou", "getNetworkType returns a unknown value:" + networkType);
          typeName = "3G";
          break;

        case 1:
        case 2:
        case 4:
        case 7:
        case 11:
          typeName = "2G";
          break;

        case 3:
        case 5:
        case 6:
        case 8:
        case 9:
        case 10:
        case 12:
        case 14:
        case 15:
        case 17:
          typeName = "3G";
          break;

        // 13 is the LTE radio type, and it is the only one mapped to 4G.
        case 13:
          typeName = "4G";
        }
      }
    }
    return typeName;
  }

  public static boolean isNetworkAvailable(Context context)
  {
    // Detection runs twice, once per label, so a change between the two calls can mix two states.
    // Any label other than these two counts as available.
    return (!"unknown".endsWith(getNetworkTypeName(context))) && (!"nonetwork".endsWith(getNetworkTypeName(context)));
  }

  public static boolean isConnected(Context context)
  {
    boolean connected = false;

    if (context != null)
    {
      // If the service is null, the next call throws NullPointerException, which the catch turns
      // into false.
      ConnectivityManager localConnectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
      try
      {
        NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
        if ((localNetworkInfo != null) && (localNetworkInfo.isConnected()))
          connected = true;
      }
      catch (NullPointerException localNullPointerException)
      {
        if (Logger.debugMode)
          Logger.error(Log.getStackTraceString(localNullPointerException));
      }
    }
    return connected;
  }

  /** True when the active network is there but blocked for this app (for example by data saver). */
  public static boolean isBlocked(Context context) {
    NetworkInfo info = getActiveNetworkInfo(context);
    return info != null && info.getDetailedState() == NetworkInfo.DetailedState.BLOCKED;
  }

  public static boolean isWifi(Context context)
  {
    return "wifi".equals(getNetworkTypeName(context));
  }

  /**
   * The active network, or null without a context, a connectivity service or a network.
   */
  public static NetworkInfo getActiveNetworkInfo(Context context)
  {
    if (context == null)
      return null;
    ConnectivityManager localConnectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
    return localConnectivityManager == null ? null : localConnectivityManager.getActiveNetworkInfo();
  }

  public static boolean isMobileNetwork(Context context)
  {
    String typeName = getNetworkTypeName(context);
    return "2G".equals(typeName) || "3G".equals(typeName) || "4G".equals(typeName);
  }

  /**
   * The first non-loopback address of the device, IPv4 only when asked; "" when there is none.
   */
  public static String getLocalIpAddress(boolean ipv4Only)
  {
    try
    {
      for (java.net.NetworkInterface ni : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces()))
      {
        for (java.net.InetAddress addr : java.util.Collections.list(ni.getInetAddresses()))
        {
          // Returns the first match in interface enumeration order. With ipv4Only false, an IPv6
          // address can be returned.
          if (!addr.isLoopbackAddress() && (!ipv4Only || addr instanceof java.net.Inet4Address))
            return addr.getHostAddress();
        }
      }
    }
    catch (Exception localException)
    {
      // Any failure while enumerating yields the empty string, and the stack trace is logged only
      // in debug mode.
      if (Logger.debugMode)
        Logger.error(Log.getStackTraceString(localException));
    }
    return "";
  }
}
