package com.zaltatro.fanxing.allinone.common.utils;

import android.content.Context;

import java.io.File;

/**
 * Folders under the app's storage: the external files dir when mounted, else the internal one.
 */
public class StorageUtils {

    public static File getExternalDir(Context context, String name) {
        // This is null when external storage is not available, so the internal files dir is used
        // instead.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            // mkdirs also creates missing parents, so name may hold a nested path such as "a/b".
            dir.mkdirs();
        }
        return dir;
    }
}
