/*
 * Walks a list of socket responses in order for subclasses that fill responses and call reset;
 * clearing enabled stops hasNext early.
 */
package com.zaltatro.fanxing.allinone.common.socket.response;

import com.zaltatro.fanxing.allinone.base.net.socket.response.ResponseIterator;
import com.zaltatro.fanxing.allinone.base.net.socket.response.SocketResponse;

import java.util.List;

/**
 * 响应顺序迭代器
 */
public abstract class ResponseCursor implements ResponseIterator {

    /**
     * 待处理的响应列表
     */
    protected List<SocketResponse> responses;
    /**
     * 当前迭代到的位置
     */
    protected int index;
    /**
     * 是否允许分发响应
     */
    protected boolean enabled = true;

    public SocketResponse next() {
        // Advances first, then reads. After reset sets index to -1, the first call returns element
        // 0; without reset, index starts at 0 and element 0 would be skipped. Past the end,
        // current yields null rather than throwing.
        index++;
        return current();
    }

    public SocketResponse current() {
        if (index < 0 || responses == null || responses.size() <= 0 || index >= responses.size())
            return null;
        return responses.get(index);
    }

    public boolean hasNext() {
        return responses != null && !responses.isEmpty() && !isLast() && enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 是否为队列中最后的响应
     */
    protected boolean isLast() {
        // With three responses, index 2 is last. Index -1, just after reset, is never last, so
        // hasNext stays true for a non-empty enabled list.
        return index != -1 && index >= responses.size() - 1;
    }

    /**
     * 重置当前迭代到的位置
     */
    protected void reset() {
        index = -1;
    }
}
