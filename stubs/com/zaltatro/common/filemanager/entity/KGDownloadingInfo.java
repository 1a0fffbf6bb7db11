/*
 * Stand-in for the host app's KGDownloadingInfo (com.zaltatro.common.filemanager.entity); only the members the module calls.
 */
package com.zaltatro.common.filemanager.entity;

public class KGDownloadingInfo {
}
