/*
 * Stand-in for the host app's ProxyCacheManager (com.zaltatro.common.filemanager.proxy); only the members the module calls.
 */
package com.zaltatro.common.filemanager.proxy;

public class ProxyCacheManager {
}
