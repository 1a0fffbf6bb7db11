package com.zaltatro.fanxing.shortvideo.musiccollection;

/**
 * 音乐库里的 tab 页面先处理返回键；返回 true 时页面不关闭
 */
public interface BackPressHandler {
    /**
     * Returning false leaves the back press to the page.
     */
    boolean interceptBackPressed();
}
