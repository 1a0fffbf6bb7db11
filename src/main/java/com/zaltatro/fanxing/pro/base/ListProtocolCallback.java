package com.zaltatro.fanxing.pro.base;

import java.lang.reflect.Type;
import java.util.List;

/**
 * A ProtocolCallback whose data is a JSON array, parsed with the given list type.
 */
public abstract class ListProtocolCallback<T> extends ProtocolCallback<List<T>> {
    private Type listType;

    public ListProtocolCallback(Class<T> itemClass, Type listType) {
        this.listType = listType;
    }

    /**
     * parse reads the data with this list type, so the whole JSON array becomes the list.
     */
    @Override
    protected Type getType() {
        return listType;
    }

    /**
     * Only the list is handed on; the time is dropped.
     */
    @Override
    public void success(List<T> list, long time) {
        onListSuccess(list);
    }

    public abstract void onListSuccess(List<T> list);
}
