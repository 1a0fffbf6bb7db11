/*
 * Keeps a process-wide list of id-to-delay pairs, filled once from feature config by initMessages
 * and searched linearly by findMessage.
 */
package com.zaltatro.fanxing.allinone.common.base.config;

import com.zaltatro.fanxing.allinone.common.config.FxConfig;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;

import java.util.ArrayList;
import java.util.List;

public class DelayMessageConfig {
    private static List<DelayMessage> sMessages = new ArrayList();

    public static void initMessages() {
        // The emptiness check stops repeated calls from adding duplicates, but any earlier
        // addMessage call also makes this skip every default.
        if (sMessages.isEmpty()) {
            addMessage(100001, FeatureConfig.getInt(FxConfig.fx_liveroom_show_delay_history_message));
            addMessage(100002, FeatureConfig.getInt(FxConfig.fx_liveroom_show_delay_star_introduce));
            addMessage(100003, FeatureConfig.getInt(FxConfig.fx_liveroom_show_delay_room_notice));
            addMessage(100004, FeatureConfig.getInt(FxConfig.fx_liveroom_show_delay_title_song_guid));
            addMessage(100005, FeatureConfig.getInt(FxConfig.fx_liveroom_show_delay_platform_notice));
            addMessage(100006, FeatureConfig.getInt(FxConfig.fx_liveroom_show_delay_bean_fans_guide));
            addMessage(100007, FeatureConfig.getInt(FxConfig.fx_liveroom_show_delay_chat_guid));
            addMessage(100008, FeatureConfig.getInt(FxConfig.fx_liveroom_show_delay_star_interation));
            // Integer division applies here, so a setting of 2500 becomes 2, while the other
            // readings are used as they are.
            addMessage(100009, FeatureConfig.getInt(FxConfig.notice_follow_time) / 1000);
            addMessage(100010, 0);
            addMessage(100011, 0);
            addMessage(100012, 0);
            addMessage(100014, 0);
        }
    }

    public static void addMessage(int id, int delay) {
        sMessages.add(new DelayMessage(id, delay));
    }

    /**
     * Returns the first entry with a matching id, so a duplicate added later is never found;
     * returns null when the id is absent.
     */
    public static DelayMessage findMessage(int id) {
        for (DelayMessage msg : sMessages) {
            if (msg.id == id) {
                return msg;
            }
        }
        return null;
    }

    public static class DelayMessage {
        public int delay;
        public int id;

        public DelayMessage(int id, int delay) {
            this.id = id;
            this.delay = delay;
        }
    }
}
