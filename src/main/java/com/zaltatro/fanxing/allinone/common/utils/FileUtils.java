/*
 * Small file-system helpers. Existence checks and directory listing return false or null instead
 * of throwing. The app's private files directory is resolved with external storage preferred, and
 * named subdirectories under it are created on demand.
 */
package com.zaltatro.fanxing.allinone.common.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class FileUtils {
	
	private static final int hashLength = "kgmp3hash".length() + 32;

    public static boolean fileExists(String file) {
        if (TextUtils.isEmpty(file)) {
            return false;
        }
        // Any exception from File, such as a security failure, is swallowed and reported as false.
        try {
           return new File(file).exists();
        } catch (Exception e) {}
        return false;
    }
    
    public static File[] listFiles(String filePath){
    	File tmpFile = new File(filePath);
    	// A missing path or a plain file yields null, and File.listFiles can itself return null on
    	// an I/O error, so callers must check.
    	if(tmpFile.exists() && tmpFile.isDirectory()){
    		return tmpFile.listFiles();
    	}
    	return null;
    }

    /**
     * The app's own files directory, on external storage when asked and available, else internal.
     */
    public static String getAppDir(Context context, boolean external) {
        File dir = external ? context.getExternalFilesDir(null) : null;
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * A directory under the app's files directory, created when missing.
     */
    public static File getDirectory(Context context, String name) {
        // Always asks for external storage first; getAppDir falls back to internal storage when
        // getExternalFilesDir returns null.
        File dir = new File(getAppDir(context, true), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
