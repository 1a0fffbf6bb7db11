package com.zaltatro.fanxing.allinone.watch.kugoulive.fitsupport.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.util.List;

/**
 * The guest list of a KuGou live gift room.
 */
public class FitKlGiftGuestListEntity implements BaseEntity {
    /**
     * No default is set, so the list stays null until filled.
     */
    public List<GuestListBean> guestList;

    /**
     * One guest of the list.
     */
    public static class GuestListBean implements BaseEntity {
    }
}
