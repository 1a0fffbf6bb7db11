/*
 * Stand-in for the host app's FileManagerUtil: one of the names of the host's file service
 * (see FileServiceClient).
 */
package com.zaltatro.common.filemanager.service.util;

import com.zaltatro.common.filemanager.service.client.FileServiceClient;

public class FileManagerUtil extends FileServiceClient {
}
