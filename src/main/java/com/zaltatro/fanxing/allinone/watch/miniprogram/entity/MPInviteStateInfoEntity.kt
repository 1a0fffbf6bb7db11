package com.zaltatro.fanxing.allinone.watch.miniprogram.entity

import com.zaltatro.fanxing.allinone.common.base.BaseEntity

/**
 * 描述：受邀状态
 */
data class MPInviteStateInfoEntity(

    val invitationId: String,

    val gameStatus: Int,

    val invitationStatus: Int,

    val gameStatusText: String?

) : BaseEntity
