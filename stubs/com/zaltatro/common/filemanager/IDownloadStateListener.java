/*
 * Stand-in for the host app's IDownloadStateListener (com.zaltatro.common.filemanager); only the members the module calls.
 */
package com.zaltatro.common.filemanager;

public interface IDownloadStateListener {
}
