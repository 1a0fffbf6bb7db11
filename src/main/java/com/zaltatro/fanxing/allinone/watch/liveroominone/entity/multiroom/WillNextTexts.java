/*
 * Keeps two parallel lists, countdown thresholds and tip texts, in the order they were added.
 * getTextBy returns the tip for a given remaining countdown.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.entity.multiroom;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 1V1在WILL_NEXT状态时，顶部的提示文字
 * 后一条文字的倒计时，一定小于等于前一条的倒计时
 */
public class WillNextTexts implements BaseEntity {

    private List<Integer> countDowns = new ArrayList<Integer>();
    private List<String> topTipTexts = new ArrayList<String>();

    /**
     * Null or empty text is dropped before either list is touched, so the two lists always stay
     * the same length.
     */
    public void addNewText(int countDown, String text){
        if(TextUtils.isEmpty(text)){
            return;
        }
        countDowns.add(countDown);
        topTipTexts.add(text);
    }
    /**
     * @return 若无，则返回""
     * */
    public String getTextBy(int countDown){
        // Walks the entries in insertion order, keeps the last one whose countdown is at least the
        // given value, and stops at the first smaller threshold. With countdowns 10, 5, 2: input 6
        // returns the first text, input 3 the second, and input 11 returns "". This depends on the
        // descending order the class comment requires.
        int index = -1;
        for (int i = 0; i < countDowns.size(); i++) {
            if (countDown > countDowns.get(i)) {
                //countDown已大于该条的倒计时，停止查找
                break;
            }
            index = i;
        }

        if(index >= 0 && index < topTipTexts.size()){
            return topTipTexts.get(index);
        }

        return "";
    }
}
