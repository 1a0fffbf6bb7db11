package com.zaltatro.fanxing.allinone.common.base;

/**
 * Marker for the data beans that are filled from server JSON (also imported as Downloadable,
 * DataEntity, IEntity, Entity, d and PtcBaseEntity).
 */
public interface BaseEntity {
}
