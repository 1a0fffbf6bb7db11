/*
 * Stand-in for the host app's KGFileDao: the file service's table of files; the stand-in host
 * keeps no files.
 */
package com.zaltatro.common.filemanager.dao;

import com.zaltatro.common.filemanager.entity.KGFile;

public class KGFileDao {
    public static KGFile queryByKey(String key, String extra) {
        return null;
    }
}
