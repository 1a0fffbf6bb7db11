package com.zaltatro.fanxing.allinone.common.user.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * A user's social profile as the server sends it with the user's info.
 */
public class UserSocialInfo implements BaseEntity {
}
