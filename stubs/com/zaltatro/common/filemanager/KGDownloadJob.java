/*
 * Stand-in for the host app's KGDownloadJob (com.zaltatro.common.filemanager); only the members the module calls.
 */
package com.zaltatro.common.filemanager;

public class KGDownloadJob {
}
