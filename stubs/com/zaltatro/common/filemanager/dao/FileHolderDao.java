/*
 * Stand-in for the host app's FileHolderDao (com.zaltatro.common.filemanager.dao); only the members the module calls.
 */
package com.zaltatro.common.filemanager.dao;

public class FileHolderDao {
}
