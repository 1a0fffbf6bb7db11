package com.zaltatro.fanxing.allinone.watch.follow.entity;

import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.entity.BaseBiEntity;

/**
 * The follow report's BI fields outside a room entry: only first_entrance and fo.
 */
public class FollowBiEntity extends BaseBiEntity {
}
