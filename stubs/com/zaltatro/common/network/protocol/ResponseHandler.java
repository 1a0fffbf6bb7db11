/*
 * Stand-in for the host app's ResponseHandler: one of the names of ResponsePackage.
 */
package com.zaltatro.common.network.protocol;

public interface ResponseHandler<T> extends ResponsePackage<T> {
}
