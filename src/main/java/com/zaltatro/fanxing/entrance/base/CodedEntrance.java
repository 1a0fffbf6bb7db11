package com.zaltatro.fanxing.entrance.base;

import java.util.Map;

/**
 * A JSON deep-link route chosen by the page code in "kanchangid"; the room id text, where the
 * page has one, is in "kanchangparams".
 */
public abstract class CodedEntrance extends BaseEntrance {

    protected final int code;

    protected String roomIdText;

    public CodedEntrance(int code) {
        this.code = code;
    }

    @Override
    public boolean matchesType(Map<String, String> params) {
        // Compared as text. Code 1002 matches "1002" but not " 1002" or "01002"; null params never
        // match.
        return params != null && String.valueOf(code).equals(params.get("kanchangid"));
    }

    @Override
    protected void parseParams(Map<String, String> params) {
        // Null when the link has no kanchangparams.
        roomIdText = params != null ? params.get("kanchangparams") : null;
    }
}
