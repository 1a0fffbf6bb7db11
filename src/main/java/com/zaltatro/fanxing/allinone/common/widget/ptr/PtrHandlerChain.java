/*
 * Singly linked list of UI handlers that itself acts as one handler: each callback walks from this
 * node to the end in insertion order and forwards to every node holding a handler. Nodes come only
 * from create and addHandler. addHandler fills the empty head first, otherwise appends a new tail
 * node, and skips a handler instance already present.
 */
package com.zaltatro.fanxing.allinone.common.widget.ptr;

import com.zaltatro.fanxing.allinone.common.widget.ptr.indicator.PtrIndicator;

class PtrHandlerChain implements PtrUIHandler {

    /**
     * Null only in a head node that has not received a handler yet.
     */
    private PtrUIHandler handler;
    private PtrHandlerChain next;

    private PtrHandlerChain() {

    }

    private boolean containsHandler(PtrUIHandler handler) {
        // Identity comparison, so two equal but distinct handler objects are both kept.
        return this.handler != null && this.handler == handler;
    }

    public boolean hasHandler() {
        return handler != null;
    }

    private PtrUIHandler getHandler() {
        return handler;
    }

    public static void addHandler(PtrHandlerChain current, PtrUIHandler handler) {
        if (handler == null || current == null) {
            return;
        }
        // The first handler goes into the head itself rather than into a new node.
        if (current.handler == null) {
            current.handler = handler;
            return;
        }
        PtrHandlerChain p = current;
        while (true) {
            // Walks to the tail, returning early if the same handler instance is already in a
            // node.
            if (p.containsHandler(handler)) {
                return;
            }
            if (p.next == null) {
                break;
            }
            p = p.next;
        }
        PtrHandlerChain newHandler = new PtrHandlerChain();
        newHandler.handler = handler;
        p.next = newHandler;
    }

    public static PtrHandlerChain create() {
        return new PtrHandlerChain();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        PtrHandlerChain p = this;
        // The do-while visits the head even when it has no handler; the null check skips it.
        do {
            PtrUIHandler handler = p.getHandler();
            if (handler != null) {
                handler.onUIReset(frame);
            }
            p = p.next;
        } while (p != null);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        PtrHandlerChain p = this;
        // Since the head is filled first, an empty head means the chain has no handlers, so the
        // walk is skipped entirely.
        if(hasHandler()){
            do {
                PtrUIHandler handler = p.getHandler();
                if (handler != null) {
                    handler.onUIRefreshPrepare(frame);
                }
                p = p.next;
            } while (p != null);
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        PtrHandlerChain p = this;
        do {
            PtrUIHandler handler = p.getHandler();
            if (handler != null) {
                handler.onUIRefreshBegin(frame);
            }
            p = p.next;
        } while (p != null);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        PtrHandlerChain p = this;
        do {
            PtrUIHandler handler = p.getHandler();
            if (handler != null) {
                handler.onUIRefreshComplete(frame);
            }
            p = p.next;
        } while (p != null);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        PtrHandlerChain p = this;
        do {
            PtrUIHandler handler = p.getHandler();
            if (handler != null) {
                handler.onUIPositionChange(frame, isUnderTouch, status, indicator);
            }
            p = p.next;
        } while (p != null);
    }
}
