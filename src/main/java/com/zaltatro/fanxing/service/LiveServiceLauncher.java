/*
 * Declares three service modes. start has an empty body, so calling it does nothing.
 */
package com.zaltatro.fanxing.service;

import android.app.Service;

public class LiveServiceLauncher {
  public enum ServiceMode {
    Default,
    Download,
    LiveRoomBg
  };



  public static void start(Service service, int notifyId, ServiceMode mode, String debugInfo) {}
}
