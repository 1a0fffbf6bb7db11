package com.zaltatro.fanxing.allinone.watch.liveroominone.entity

import com.zaltatro.fanxing.allinone.common.base.BaseEntity

/**
 * @see [ShowRoomSwitchEntity]
 */
data class SwitchInfo(
    /**
     * 描述
     */
    var des: String = "",
    /**
     * 活动ID
     */
    var programId: Int = 0,
    /**
     * 房间ID
     */
    var roomId: Int = 0,
    /**
     * 开关key
     */
    var switchKey: String = "",
    /**
     * 开关值
     */
    var switchValue: Int = 0
) : BaseEntity
