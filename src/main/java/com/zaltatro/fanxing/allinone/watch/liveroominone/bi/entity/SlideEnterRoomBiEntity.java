package com.zaltatro.fanxing.allinone.watch.liveroominone.bi.entity;

/**
 * The report of entering a room by sliding from the previous one.
 */
public class SlideEnterRoomBiEntity extends BaseSlideRoomBiEntity {
}
