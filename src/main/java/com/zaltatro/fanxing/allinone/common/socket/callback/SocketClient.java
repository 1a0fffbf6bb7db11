package com.zaltatro.fanxing.allinone.common.socket.callback;

import android.util.SparseArray;

import com.zaltatro.fanxing.allinone.common.socket.SocketKey;
import com.zaltatro.fanxing.allinone.common.socket.entity.HandshakeInfo;
import com.zaltatro.fanxing.allinone.common.socket.entity.ListenerKey;
import com.zaltatro.fanxing.allinone.common.socket.entity.ServerAddress;
import com.zaltatro.fanxing.allinone.common.socket.entity.SocketMessage;

import java.util.List;

/**
 * Listeners are kept per command in a SparseArray of ListenerKey lists, and subscribe returns this
 * client so calls can be chained.
 */
public interface SocketClient {

    /**
     * 监听服务器主动返回的数据, 无论结果是成功还是失败
     *
     * @param commond  服务器主动返回的消息指令
     * @param callback
     */
    void addListener(int commond, BaseCallback callback);

    /**
     * 监听服务器推送的消息数据
     *
     * @param responses 服务器推送的消息指令列表
     * @param callback
     * @param oneShot   是否为单次监听
     */
    SocketClient subscribe(int[] responses, BaseCallback callback, boolean oneShot);

    /**
     * 向服务器发送消息
     *
     * @param msg
     */
    void send(SocketMessage msg);

    /**
     * 设置服务器IP, 并发起连接
     *
     * @param server
     */
    void setServerAddress(ServerAddress server);

    /***
     * 移除服务器链接和重连信息
     */
    void removeServerAddress(ServerAddress serverAddress);

    /**
     * 设置握手信息
     *
     * @param info
     */
    void setHandshakeInfo(HandshakeInfo info);

    /**
     * 移除握手模型（是否得添加握手模型）
     *
     * @param info
     */
    void removeHandshakeInfo(HandshakeInfo info);

    /**
     * 重新连接
     */
    void reconnect();

    /**
     * 断开连接
     */
    void disconnect();

    /**
     * 设置推送监听器
     *
     * @param res_SparseArray
     */
    void setResponses(SparseArray<List<ListenerKey>> res_SparseArray);

    /**
     * 获取监听器链表
     *
     * @return SparseArray<List<ListenerKey>>
     */
    SparseArray<List<ListenerKey>> getResponses();

    /**
     * 是否连接
     *
     * @return
     */
    boolean isConnected();

    void setServers(List<SocketKey> servers);
}
