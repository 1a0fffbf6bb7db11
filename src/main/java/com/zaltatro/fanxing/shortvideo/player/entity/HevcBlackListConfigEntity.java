/*
 * Config with an isAll flag and a list of model strings; the defaults are 0 and a non-null empty
 * list.
 */
package com.zaltatro.fanxing.shortvideo.player.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class HevcBlackListConfigEntity implements BaseEntity {
    public static final String HEVC_BLACK_LIST_FUN_KEY = "h265_black_list";
    public int isAll = 0;
    public List<String> modelList = new ArrayList<>();
}
