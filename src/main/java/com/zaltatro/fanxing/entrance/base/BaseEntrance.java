package com.zaltatro.fanxing.entrance.base;

import android.content.Context;

import com.zaltatro.fanxing.enterproxy.EnterRoomParams;

import java.util.Map;

/**
 * One route of a deep-link dispatcher: it takes the link's parameters when they match its type,
 * reads them and enters the room they name.
 */
public abstract class BaseEntrance {

    /** True when this route took the parameters. */
    public boolean handle(Context context, Map<String, String> params, EnterRoomParams.Base base) {
        // A route that does not match returns before parseParams, leaving its fields from any
        // earlier call untouched.
        if (!matchesType(params)) {
            return false;
        }
        // Order matters: prepare and enterRoom run only after parseParams, so they can read what
        // it stored.
        parseParams(params);
        prepare(context);
        enterRoom(context, base);
        return true;
    }

    public abstract boolean matchesType(Map<String, String> params);

    protected abstract void parseParams(Map<String, String> params);

    protected abstract void prepare(Context context);

    protected abstract void enterRoom(Context context, EnterRoomParams.Base base);
}
