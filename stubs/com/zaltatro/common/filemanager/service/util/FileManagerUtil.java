/*
 * Stand-in for the host app's FileManagerUtil (com.zaltatro.common.filemanager.service.util); only the members the module calls.
 */
package com.zaltatro.common.filemanager.service.util;

public class FileManagerUtil {
}
