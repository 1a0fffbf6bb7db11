/*
 * Holds a list of topics as public fields, each topic with its id, name, total count and the
 * RoomInfo entries of its stars; getList returns the list as stored.
 */
package com.zaltatro.fanxing.livehall.bean;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.pro.imp.classify.RoomInfo;

import java.util.List;

public class TopicListBean implements BaseEntity {
    public List<TopicListItem> list;

    public List<TopicListItem> getList() {
        return list;
    }

    public static class TopicListItem implements BaseEntity {
        public int totalCount;
        public int topicId;
        public String topicName;
        public List<RoomInfo> starList;
    }
}
