/*
 * Turns socket status codes into user-facing error text by looking them up in a fixed table. A
 * message supplied with the status can take the place of the table text.
 */
package com.zaltatro.fanxing.allinone.common.socket;

import android.text.TextUtils;

public class SocketErrors {
    /**
     * Parallel to messages: the code at index i maps to the text at the same index, so both arrays
     * must change together.
     */
    private static final String[] codes = new String[]{"-1", "101", "102", "601", "602", "603", "604", "605", "606", "607", "608", "609", "610", "611", "612", "613", "614", "615", "616", "617", "622"};
    private static final String[] messages = new String[]{"未知命令号", "服务器内部错误", "参数错误", "登陆验证失败", "JSON数据格式错误", "同一个socket重复登录", "包含非法关键字", "您发的消息太频繁，每次间隔2秒以上", "您发的消息太长，不能超过50个字", "未登录", "您已经在其它地方登录", "非法IP", "抱歉，您已被禁止进入该房间", "被禁言", "你的昵称含有敏感词，请更改", "你的帐号已被封，有疑问请联系示例直播客服", "你的设备已被封，有疑问请联系示例直播客服", "你已被艺人加入黑名单", "被禁言", "亲，财富等级达到3级才能私聊哦", "socket token验证失败"};

    /**
     * Linear scan by string equality; returns "" for any code not in the table.
     */
    private static String findMessage(String code) {
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equals(code)) {
                return messages[i];
            }
        }
        return "";
    }

    /**
     * The caller's message wins only when the status is in the table and that message is
     * non-empty. For example, 102 with "x" gives "x", 102 with null gives the table text, and an
     * unlisted status gives "" whatever message is passed.
     */
    public static String getErrorMessage(int status, String message) {
        String message2 = findMessage(String.valueOf(status));
        return !TextUtils.isEmpty(message2) && !TextUtils.isEmpty(message) ? message : message2;
    }
}
