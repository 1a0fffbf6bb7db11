/*
 * Stand-in for the host app's FileHolderDao: the file service's table of holders; the stand-in
 * host keeps none.
 */
package com.zaltatro.common.filemanager.dao;

import com.zaltatro.common.filemanager.entity.FileHolder;

import java.util.ArrayList;
import java.util.List;

public class FileHolderDao {
    public static List<FileHolder> queryHolders(long fileId) {
        return new ArrayList<>();
    }
}
