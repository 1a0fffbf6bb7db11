/*
 * Singleton SongSquareService that forwards openSongSquare to the registered implementation. When
 * no implementation is registered yet, it asks SdkTaskBase to load the Fanxing module and replays
 * the call once the load completes.
 */
package com.zaltatro.fanxing.allinone.sdk.proxy;

import android.content.Context;

import com.zaltatro.fanxing.allinone.sdk.SdkTaskBase;
import com.zaltatro.fanxing.allinone.sdk.ServiceLocator;
import com.zaltatro.fanxing.allinone.sdk.songsquare.SongSquareService;

public class SongSquareProxy extends SdkTaskBase implements SongSquareService {

    private SongSquareProxy() {

    }

    public static SongSquareProxy getInstance() {
        return SongSquareProxy.SingletonHolder.INSTANCE;
    }

    @Override
    public void openSongSquare(final Context context) {

        SongSquareService delegate = resolveDelegate();

        if (delegate != null) {
            delegate.openSongSquare(context);
        } else {
            // After the load succeeds, the same method runs again and repeats the lookup. A call
            // that arrives while a load is still pending is dropped by runWhenReady, not queued.
            runWhenReady(new Runnable() {
                @Override
                public void run() {
                    openSongSquare(context);
                }
            });
        }
    }


    private SongSquareService resolveDelegate() {
        return (SongSquareService) ServiceLocator.lookup(SongSquareService.class).get();
    }

    /**
     * Created on the first getInstance call, through class initialization.
     */
    private static class SingletonHolder {
        private static final SongSquareProxy INSTANCE = new SongSquareProxy();
    }

}
