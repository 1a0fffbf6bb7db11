/*
 * A static facade over the stream SDK: init keeps the application, and the provider setters pass
 * each provider straight to StreamAgent's singleton without keeping it here. The URL adapter is
 * the one value stored here for later lookup.
 */
package com.zaltatro.fanxing.fxstream;

import android.app.Application;

import com.zaltatro.fanxing.allinone.base.fastream.agent.StreamAgent;
import com.zaltatro.fanxing.allinone.base.fastream.core.provider.StreamProviders;
import com.zaltatro.fanxing.fxstream.adapter.StreamSourceAdapter;

/**
 * The module's entry to the stream SDK: keeps the application and hands each provider on to the
 * StreamAgent.
 */
public class FxStreamManager {
    private static Application application;
    private static StreamSourceAdapter streamSourceAdapter;

    /**
     * Must run before getApplication is read, which returns null until then; a later call replaces
     * the stored application.
     */
    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setDeviceInfoSource(StreamProviders.DeviceInfoSource source) {
        StreamAgent.getInstance().setDeviceInfoSource(source);
    }

    public static void setMediaTypeSource(StreamProviders.MediaTypeSource source) {
        StreamAgent.getInstance().setMediaTypeSource(source);
    }

    public static void setConfigDataSource(StreamProviders.ConfigDataSource source) {
        StreamAgent.getInstance().setConfigDataSource(source);
    }

    public static void setBlockReportListener(StreamProviders.BlockReportListener listener) {
        StreamAgent.getInstance().setBlockReportListener(listener);
    }

    /**
     * Null until it is set; getStreamSourceAdapter returns the adapter set last.
     */
    public static void setStreamSourceAdapter(StreamSourceAdapter adapter) {
        streamSourceAdapter = adapter;
    }

    public static StreamSourceAdapter getStreamSourceAdapter() {
        return streamSourceAdapter;
    }
}
