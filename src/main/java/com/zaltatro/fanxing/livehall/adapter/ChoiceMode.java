package com.zaltatro.fanxing.livehall.adapter;

/**
 * How taps on the room grid act: open the room, or check rooms for a batch change.
 */
public enum ChoiceMode {
    /**
     * CHOICE_MULTIPLE is the only mode that shows the cells' check marks.
     */
    SINGLE_CLICK, CHOICE_MULTIPLE
}
