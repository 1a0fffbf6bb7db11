package com.zaltatro.fanxing.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * The tag object of a slide-list room as the server sends it; no field of it is read.
 */
public class TagEntity implements BaseEntity {
}
