package com.zaltatro.fanxing.base.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * Posted when the server says the user's token is no longer valid and the host does not log in
 * again by itself.
 */
public class TokenInvaidEvent implements BaseEvent {
}
