/*
 * Stand-in for the host app's TaskDownloader (com.zaltatro.common.filemanager.task); only the members the module calls.
 */
package com.zaltatro.common.filemanager.task;

public class TaskDownloader {
}
