/*
 * Base for routes that match when the map's "type" value exactly equals the string given to the
 * constructor. The comparison is case-sensitive, and a null on either side never matches.
 */
package com.zaltatro.fanxing.media.entrance.route;

import com.zaltatro.fanxing.entrance.route.EntranceRoute;

import java.util.Map;

public abstract class TypeMatchEntrance extends EntranceRoute {

    protected String typeValue = null;

    public TypeMatchEntrance(String typeValue)
    {
	this.typeValue = typeValue;
    }

    public boolean matches(Map<String, String> map)
    {
	String type = map.get("type");

	if (typeValue != null && type != null && typeValue.equals(type))
	    return true;

	return false;
    }

}
