/*
 * Public fields carry a tag's display name, lookup key, colour string and numeric id, with no
 * logic of their own.
 */
package com.zaltatro.fanxing.allinone.common.module.liveroom;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * 官方标签
 */
public class StarTag implements BaseEntity {
    public String tagsName;
    public String tagsKey;
    public String tagsColor;
    public int tagsId;

    /**
     * 刷新机制 0为自动更新，1为手动更新
     */
    public int refreshMode;
}
