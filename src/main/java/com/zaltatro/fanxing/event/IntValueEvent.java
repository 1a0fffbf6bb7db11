/*
 * Carries one public, mutable int value that is set at construction.
 */
package com.zaltatro.fanxing.event;

public class IntValueEvent {
	
	public int value = 0;
	
	public IntValueEvent(int value) {
		super();
		this.value = value;
	}

}
