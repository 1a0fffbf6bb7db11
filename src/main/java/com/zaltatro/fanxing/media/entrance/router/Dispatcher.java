/*
 * Holds an ordered list of entrances and hands a parameter map to each one in registration order
 * until one accepts it.
 */
package com.zaltatro.fanxing.media.entrance.router;

import android.content.Context;

import com.zaltatro.fanxing.enterproxy.EnterRoomParams;
import com.zaltatro.fanxing.entrance.base.BaseEntrance;

import java.util.ArrayList;
import java.util.Map;

public class Dispatcher {

	/**
	 * Both subclasses' getInstance methods use this field, so it holds whichever dispatcher was
	 * built last.
	 */
	static Dispatcher instance;

	private ArrayList<BaseEntrance> entrances = new ArrayList<BaseEntrance>();

	public boolean dispatch(Context context, Map map, EnterRoomParams.Base params) {

		// Null or empty maps are rejected before any entrance is consulted.
		if(map == null || map.size() == 0) {
			return false;
		}
		
        for (BaseEntrance item : entrances) {
            if(item.handle(context, map, params)) {
                return true;
            }
        }
		return false;
	}

	public void register(BaseEntrance item) {
		entrances.add(item);
	}
}
