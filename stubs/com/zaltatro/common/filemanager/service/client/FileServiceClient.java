/*
 * Stand-in for the host app's FileServiceClient (com.zaltatro.common.filemanager.service.client); only the members the module calls.
 */
package com.zaltatro.common.filemanager.service.client;

public class FileServiceClient {
}
