/*
 * Adds a "source" value to what a numeric-coded entrance parses, for use by the PC and mobile room
 * routes.
 */
package com.zaltatro.fanxing.media.entrance.router.route;

import com.zaltatro.fanxing.enterproxy.Source;

import java.util.Map;

public abstract class BaseRoomRoute extends com.zaltatro.fanxing.entrance.base.CodedEntrance {

	public Source source;
	
	public BaseRoomRoute(int type) {
		super(type);
	}


    @Override
    protected void parseParams(Map<String, String> params) {
        super.parseParams(params);
        if (params != null) {
            String _source = params.get("source");
            // The value goes through Integer.parseInt, so a non-numeric entry throws; an absent
            // entry leaves source as it was.
            if (_source != null) {
                source = Source.from(Integer.parseInt(_source));
            }
        }
    }
}
