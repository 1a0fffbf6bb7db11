/*
 * Reports the media type by reading the static MediaConfig.mediaType on every call, so any change
 * to that field is seen at once.
 */
package com.zaltatro.fanxing.allinone.watch.fastream.config;

import android.app.Application;

import com.zaltatro.fanxing.allinone.base.fastream.core.provider.StreamProviders;
import com.zaltatro.fanxing.media.config.MediaConfig;

public class MediaTypeProvider implements StreamProviders.MediaTypeSource {

    private Application application;

    public MediaTypeProvider(Application application) {
        this.application = application;
    }

    @Override
    public int getMediaType() {
        return MediaConfig.mediaType;
    }
}
