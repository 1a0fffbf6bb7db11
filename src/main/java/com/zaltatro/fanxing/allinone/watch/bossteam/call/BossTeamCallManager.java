package com.zaltatro.fanxing.allinone.watch.bossteam.call;

/**
 * Keeps whether a page that may show the boss-team call is in front; pages mark themselves
 * active on resume and inactive on pause.
 */
public class BossTeamCallManager {
    private static final BossTeamCallManager INSTANCE = new BossTeamCallManager();
    /**
     * One flag shared by all pages, false until set; the last call wins.
     */
    private boolean pageActive;

    public static BossTeamCallManager getInstance() {
        return INSTANCE;
    }

    public void setPageActive(boolean active) {
        pageActive = active;
    }

    public boolean isPageActive() {
        return pageActive;
    }
}
