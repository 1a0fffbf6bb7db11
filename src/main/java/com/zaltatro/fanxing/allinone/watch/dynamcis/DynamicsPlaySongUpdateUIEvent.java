/*
 * Event carrying a Type code, a song hash and an int state, all set once by its only constructor.
 */
package com.zaltatro.fanxing.allinone.watch.dynamcis;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class DynamicsPlaySongUpdateUIEvent implements BaseEvent {
    public String mHashValue ;
    public int state ;
    public int Type ;
    public DynamicsPlaySongUpdateUIEvent(int Type,String mHashValue,int state) {
        this.mHashValue = mHashValue;
        this.state = state;
        this.Type = Type;
    }
}
