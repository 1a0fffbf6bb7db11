/*
 * Holds a list of GameExcellentEntity items, which starts as an empty ArrayList rather than null.
 */
package com.zaltatro.fanxing.modul.excellent.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class GameHistoryEntity implements BaseEntity {
    public List<GameExcellentEntity> list = new ArrayList<>();
}
