/*
 * Plain holder of a nullable Boolean flag, an int count that defaults to 0 and text that starts
 * empty; each setter stores its argument as is, so text can become null.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.bi.extra;

public class BiExtraParams {
    private Boolean flag;
    private int count;
    private String text = "";

    public Boolean getFlag() {
        return flag;
    }

    public void setFlag(Boolean mFlag) {
        this.flag = mFlag;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int mCount) {
        this.count = mCount;
    }

    public String getText() {
        return text;
    }

    public void setText(String mText) {
        this.text = mText;
    }

}
