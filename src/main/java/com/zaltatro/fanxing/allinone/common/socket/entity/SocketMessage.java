/*
 * Holds an integer command code, read through Commandable's getCmd, and an untyped body; both are
 * set only in the constructor.
 */
package com.zaltatro.fanxing.allinone.common.socket.entity;

public class SocketMessage implements Commandable {

	private int		cmd;

	private Object	body;

	public SocketMessage(int cmd, Object body) {
		this.cmd = cmd;
		this.body = body;
	}

	@Override
	public int getCmd() {
		return cmd;
	}

	public Object getBody() {
		return body;
	}

}
