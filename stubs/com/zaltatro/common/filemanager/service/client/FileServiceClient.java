/*
 * Stand-in for the host app's file service (also reached as FileManagerUtil). The host
 * downloaded files for its plug-ins in a service of its own; the stand-in host runs no such
 * service: it keeps the folders and listeners it is given, accepts no job (null), knows no file
 * and offers no proxy.
 */
package com.zaltatro.common.filemanager.service.client;

import android.util.SparseArray;

import com.zaltatro.common.filemanager.IDownloadStateListener;
import com.zaltatro.common.filemanager.KGDownloadJob;
import com.zaltatro.common.filemanager.entity.FileHolder;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.entity.KGFileDownloadInfo;

public class FileServiceClient {
    private static final SparseArray<String> DIRECTORIES = new SparseArray<>();
    private static final SparseArray<IDownloadStateListener> LISTENERS = new SparseArray<>();

    public static synchronized void setSaveDirectory(int holderType, String dir) {
        DIRECTORIES.put(holderType, dir);
    }

    public static void setDownloadDir(int holderType, String dir) {
        setSaveDirectory(holderType, dir);
    }

    public static synchronized void registerListener(int holderType, IDownloadStateListener listener, boolean add) {
        if (add) {
            LISTENERS.put(holderType, listener);
        } else {
            LISTENERS.remove(holderType);
        }
    }

    public static void addDownloadListener(int holderType, IDownloadStateListener listener, boolean add) {
        registerListener(holderType, listener, add);
    }

    public static KGDownloadJob insertDownloadJob(KGFile file, FileHolder holder, boolean start) {
        return null;
    }

    public static KGDownloadJob download(KGFile file, FileHolder holder, boolean start) {
        return insertDownloadJob(file, holder, start);
    }

    public static KGDownloadJob insertProxyDownloadJob(KGFile file, FileHolder holder, boolean start, boolean proxy) {
        return null;
    }

    public static KGFileDownloadInfo getDownloadInfo(String fileName) {
        return null;
    }

    public static void removeDownload(String key, FileHolder holder) {
    }

    public static void saveTask(String key, String hash, int type) {
    }

    public static void refreshProxyState() {
    }

    public static boolean isProxyAvailable() {
        return false;
    }

    public static String getProxyUrl(long jobId) {
        return null;
    }
}
