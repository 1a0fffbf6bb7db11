/*
 * Stand-in for the host plug-in loader's entry into the loaded plug-in: it hands out the
 * fragments the plug-in holds.
 */
package com.zaltatro.fanxing.delegate;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class IFanxingTargetWrapper {
    private final Map<FxResource, Class<?>> resources = new HashMap<>();
    private String songName;

    void register(FxResource resource, Class<?> type) {
        resources.put(resource, type);
    }

    /** Builds the resource the host registered under this name; fails when none was. */
    @SuppressWarnings("unchecked")
    public <T> Observable<T> loadResource(FxResource resource, Object arg1, Object arg2) {
        Class<?> type = resources.get(resource);
        if (type == null) {
            return Observable.error(new IllegalStateException("resource not in plug-in: " + resource));
        }
        try {
            return Observable.just((T) type.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            return Observable.error(e);
        }
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSongName() {
        return songName;
    }
}
