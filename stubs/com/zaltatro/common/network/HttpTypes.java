/*
 * Stand-in for the host app's HttpTypes: one of the names of NetworkConstants.
 */
package com.zaltatro.common.network;

public class HttpTypes extends NetworkConstants {
}
