/*
 * Checks MediaConfigManager's two sources of player settings. The first test boots the module
 * against a local BackendServer and clears the cached preload infos and the pending-room flag. It
 * then runs init and polls until both are filled in. The second test feeds two
 * fx_pull_stream_config strings through OnlineSettings and checks which fields each update keeps.
 */
package com.zaltatro.fanxing.allinone.provider.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zaltatro.backend.BackendServer;
import com.zaltatro.fanxing.OnlineSettings;
import com.zaltatro.fanxing.allinone.common.config.ServerConfig;
import com.zaltatro.fanxing.allinone.common.player.PreloadInfo;
import com.zaltatro.fanxing.allinone.core.ModuleHolder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MediaConfigManagerTest {

    @Test
    public void bootedModuleReadsThePlayerConfigFromTheBackend() throws Exception {
        BackendServer.reset();
        BackendServer.start();
        try {
            ModuleHolder.getService();
            // Clearing both results first means the loop below only ends on values this init
            // produced.
            MediaConfigManager.preloadInfos = null;
            ServerConfig.setPendingRoomFlag(false);
            MediaConfigManager.init();
            // Polls up to 500 times, idling the main looper and sleeping 10 ms each time, about 5
            // s in all. It stops once the preload infos exist and the flag is set.
            for (int i = 0; i < 500 && !(MediaConfigManager.getPreloadInfos() != null && ServerConfig.getPendingRoomFlag()); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            PreloadInfo[] infos = MediaConfigManager.getPreloadInfos();
            assertNotNull(infos);
            // These values come from the first preload entry of the backend's response.
            assertEquals(1, infos[0].sid);
            assertEquals(30000, infos[0].liveTime);
            assertEquals(1000, infos[0].pingInterval);
            assertTrue(infos[0].onOff);
            assertEquals("pull-cdn.example", infos[0].domain[0]);
            assertTrue(ServerConfig.getPendingRoomFlag());
        } finally {
            BackendServer.stop();
        }
    }

    @Test
    public void pullStreamConfigKeepsTheFieldsBeforeABadOne() throws Exception {
        // The first update sets every field. The cache values are read as milliseconds, so 1500
        // becomes 1.5 s.
        OnlineSettings.setConfig(new JSONObject().put("fx_pull_stream_config", "2500#1500#1#60000"));
        MediaConfigManager.updatePullStreamConfig();
        // In the second update, 3000 is read, then x fails to parse, so it and the fields after it
        // are not applied. The prepare cache becomes 3.0, the stuck cache stays 1.5, the switch
        // stays on and the time stays 60000.
        OnlineSettings.setConfig(new JSONObject().put("fx_pull_stream_config", "3000#x#0#1"));
        MediaConfigManager.updatePullStreamConfig();
        // The store is cleared before the checks, so they see the values the manager kept.
        OnlineSettings.setConfig(null);
        assertEquals(3.0f, MediaConfigManager.getPullStreamConfig().prepareCacheSec, 0.001f);
        assertEquals(1.5f, MediaConfigManager.getPullStreamConfig().stuckCacheSec, 0.001f);
        assertTrue(MediaConfigManager.isAudioModeSwitch());
        assertEquals(60000, MediaConfigManager.getAudioModeNeedTime());
    }
}
