/*
 * Stand-in for the host app's ProxyTask (com.zaltatro.common.filemanager.proxy); only the members the module calls.
 */
package com.zaltatro.common.filemanager.proxy;

public class ProxyTask {
}
