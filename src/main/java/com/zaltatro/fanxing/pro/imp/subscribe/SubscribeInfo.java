package com.zaltatro.fanxing.pro.imp.subscribe;

/** Whether a star's live notification can be offered (data.sign) and who the star is. */
public class SubscribeInfo {
    /**
     * Null when the response body is empty or the JSON null, since Gson then returns null.
     */
    public Data data;

    public static class Data {
        public boolean sign;
        public long kugouId;
        public long roomId;
        public String userLogo;
        public String nickName;
    }
}
