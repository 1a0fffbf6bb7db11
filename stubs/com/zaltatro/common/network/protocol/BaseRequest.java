/*
 * Stand-in for the host app's BaseRequest: one of the names of RequestPackage.
 */
package com.zaltatro.common.network.protocol;

public abstract class BaseRequest extends RequestPackage {
}
