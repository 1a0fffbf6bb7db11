package com.zaltatro.fanxing.media.enterproxy;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public interface IEnterRoom extends BaseEntity {

	/**
	 * 进入直播间
	 *
	 * @return true: 已通过外部应用打开; false: 在本应用内打开
	 */
	boolean enter();

}
