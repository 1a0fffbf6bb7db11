package com.zaltatro.fanxing.enterproxy;

import android.os.Bundle;

/**
 * What the host hands the media module to open a room: a room to enter (EnterParams, made by
 * Builder), a JSON deep link (Json) or a share URL (Share). Each carries the host's extra bundle,
 * which goes on into the room the link names.
 */
public class EnterRoomParams {

    /** The host's extras of a call. */
    public static class Base {
        private final Bundle extra;

        public Base(Bundle extra) {
            // A null extra becomes an empty bundle, so getExtra never returns null.
            this.extra = extra != null ? extra : new Bundle();
        }

        public Bundle getExtra() {
            return extra;
        }
    }

    /** A room to enter; the bundle holds the keys the enter-room proxy reads. */
    public static class EnterParams extends Base {
        private final Bundle bundle;

        public EnterParams(Bundle bundle) {
            // A room entry has no separate host extras; its getExtra is always an empty bundle.
            // Builder.build merges the host's extras into the bundle instead.
            super(null);
            this.bundle = bundle != null ? bundle : new Bundle();
        }

        public Bundle getBundle() {
            return bundle;
        }
    }

    /**
     * The constructor is package-private, so outside this package a Params comes only from
     * Builder.build.
     */
    public static class Params extends EnterParams {
        Params(Bundle bundle) {
            super(bundle);
        }
    }

    /** A JSON deep link: {"extra": {"type": 1002, "roomId": ...}}. */
    public static class Json extends Base {
        private final String content;

        public Json(String content, Bundle extra) {
            super(extra);
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }

    /** A share URL: kugou://start.fanxing?type=0&roomId=... */
    public static class Share extends Base {
        private final String content;

        public Share(String content, Bundle extra) {
            super(extra);
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }

    public static class Builder {
        private final Bundle bundle = new Bundle();

        public Builder roomId(long roomId) {
            // Both roomId setters store text under the same key, so the last call wins; roomId(5)
            // stores "5".
            bundle.putString("roomId", String.valueOf(roomId));
            return this;
        }

        public Builder roomId(String roomId) {
            bundle.putString("roomId", roomId);
            return this;
        }

        public Builder anchorKugouId(long kugouId) {
            bundle.putLong("kugouId", kugouId);
            return this;
        }

        public Builder roomType(LiveRoomType roomType) {
            bundle.putSerializable("liveStatus", roomType);
            return this;
        }

        public Builder source(Source source) {
            bundle.putSerializable("source", source);
            return this;
        }

        public Builder enterType(EnterType enterType) {
            bundle.putSerializable("enterType", enterType);
            return this;
        }

        public Builder flags(int flags) {
            bundle.putInt("flag", flags);
            return this;
        }

        /** The extras first, then the values set here over them. */
        public Params build(Bundle extra) {
            // A new bundle each time, so the Params does not change when the builder is changed or
            // built again.
            Bundle data = new Bundle();
            if (extra != null) {
                // Extras go in first so the builder's values replace them on shared keys. Extra
                // roomId "7" with builder roomId 9 gives "9".
                data.putAll(extra);
            }
            data.putAll(bundle);
            return new Params(data);
        }

        public Params build() {
            return build(null);
        }
    }
}
