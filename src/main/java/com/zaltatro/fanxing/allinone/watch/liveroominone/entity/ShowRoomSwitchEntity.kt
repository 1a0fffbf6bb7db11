package com.zaltatro.fanxing.allinone.watch.liveroominone.entity

import com.zaltatro.fanxing.allinone.common.base.BaseEntity

/**
 * 秀场间直播间内开关查询entity
 *
 * @see [SwitchInfo]
 */
data class ShowRoomSwitchEntity(
    /**
     * 开关数组
     */
    var switchInfos: List<SwitchInfo>,
) : BaseEntity
