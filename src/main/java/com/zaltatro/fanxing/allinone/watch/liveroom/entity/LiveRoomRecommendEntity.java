/*
 * Carries a viewer's follow, star-fan, manager, guard and VIP flags, along with nested star-fan
 * level and speeder data.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class LiveRoomRecommendEntity implements BaseEntity {
	/**是(已关注/认证星饭)**/
	public static final int STATUS_FOLLOW=1;
	/**否(未关注/非认证星饭)**/
	public static final int STATUS_UN_FOLLOW=0;

	/**
	 * Meant to hold STATUS_FOLLOW (1) or STATUS_UN_FOLLOW (0).
	 */
	public int isFollow;
	/**
	 * 1表示是星饭 其他值表示不是
	 */
	public int isStarFan=1;

	public int sendTotalStarNum;

	public StarfanLevel starfanLevel;

	public CurrentSpeeder currentSpeeder;

	public int isManager;
    public int isGuard;// 是否带侍卫
    public int vipLevel;

    /**
     * Non-static inner class, so each instance needs an enclosing LiveRoomRecommendEntity
     * instance.
     */
    public class StarfanLevel implements BaseEntity{
    	public int level;
    	public String icon;
    	public int activity;
    }
	public class CurrentSpeeder implements BaseEntity {
		/**
		 * 加速器的大标
		 */
		public int speederType;
		/**
		 * 过期时间 秒为单位
		 */
		public int expireTime;
	}
}
