/*
 * Models a settings menu. Each VideoSettingEntity is a first-level entry whose view type is one of
 * the TYPE_* constants, and it holds an ordered list of selectable child items. Child factories
 * pair a TYPE_* id with a label, either fixed text or built from their arguments, and isSoundSet
 * and isActSet test that id. The same constants serve both as menu view types and as child label
 * ids.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.helper.LiveViewerUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoSettingEntity implements BaseEntity{
    public static final int TYPE_LINE_ITEM = 1;
    public static final int TYPE_LAYOUT_ITEM = 2;
    public static final int TYPE_EFFECT_ITEM = 3;//声效设置
    public static final int TYPE_ACT_SET_ITEM = 4;//挂件设置
    public static final int TYPE_LYRIC_SET_ITEM = 5;//歌词设置
    public static final int TYPE_NIGHT_MODE_SET_ITEM = 6;//夜间模式

    private int mViewType;//设置的一级菜单
    private List<VideoSettingChildEntity> mChildEntityList;
    /**
     * Leaves mViewType at 0, which matches none of the TYPE_* constants until setViewType is
     * called.
     */
    public VideoSettingEntity(){
        mChildEntityList = new ArrayList<>();
    }
    public VideoSettingEntity(int type){
        mViewType = type;
        mChildEntityList = new ArrayList<>();
    }
    public void addChildEntity(VideoSettingChildEntity entity){
        mChildEntityList.add(entity);
    }
    /**
     * Returns the field itself, so changes made by the caller show up in this entity.
     */
    public List<VideoSettingChildEntity> getChildEntityList(){
        return mChildEntityList;
    }
    public int getViewType(){
        return mViewType;
    }
    public void setViewType(int viewType){
        mViewType = viewType;
    }
    /**
     * Both constructors create the list, so with the shown code this is true only when no child
     * has been added.
     */
    public boolean isEmpty(){
        if(mChildEntityList == null || mChildEntityList.size() == 0){
            return true;
        }
        return false;
    }
    /**
     * 一级菜单下的每条可选择的item
     */
    public static class VideoSettingChildEntity implements BaseEntity{
        private int labelId;
        private String labelName = "";

        /**
         * A null name passed here replaces the empty-string default.
         */
        public VideoSettingChildEntity(int id, String name){
            labelId = id;
            labelName = name;
        }

        public int getLabelId(){
            return labelId;
        }
        public String getLabelName(){
            return labelName;
        }
        public boolean isSoundSet() {
            return labelId == TYPE_EFFECT_ITEM;
        }

        public boolean isActSet() {
            return labelId == TYPE_ACT_SET_ITEM;
        }

        public static VideoSettingChildEntity buildActSetEntity() {
            return new VideoSettingChildEntity(TYPE_ACT_SET_ITEM, "挂件显示");
        }

        public static VideoSettingChildEntity buildLyricSetEntity() {
            return new VideoSettingChildEntity(TYPE_LYRIC_SET_ITEM, "歌词显示");
        }
        public static VideoSettingChildEntity buildNightModeEntity() {
            return new VideoSettingChildEntity(TYPE_NIGHT_MODE_SET_ITEM, "主题色");
        }

        public static VideoSettingChildEntity buildSoundSetEntity(String labelName) {
            return new VideoSettingChildEntity(TYPE_EFFECT_ITEM, labelName);
        }

        /**
         * Joins the parts around 线路, so ("1", "HD") gives 1线路HD.
         */
        public static VideoSettingChildEntity buildLineSetEntity(String lable, String defintion) {
            return new VideoSettingChildEntity(TYPE_LINE_ITEM,lable+"线路"+defintion);
        }
        /**
         * The label depends only on LiveViewerUtils.isVideoRatio169Enabled(). itemId does not
         * affect the result.
         */
        public static VideoSettingChildEntity buildLayoutSetEntity(int itemId) {
            return new VideoSettingChildEntity(TYPE_LAYOUT_ITEM,LiveViewerUtils.isVideoRatio169Enabled()?"16:9画面":"4:3画面");
        }
    }
}
