/*
 * Stand-in for the host app's OwnerTask: what the background service played for an owner.
 */
package com.zaltatro.common.owner;

public class OwnerTask {
}
