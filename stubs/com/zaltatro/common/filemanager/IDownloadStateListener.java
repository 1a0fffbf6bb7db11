/*
 * Stand-in for the host app's IDownloadStateListener: the file service's callback for download
 * state and progress (an AIDL interface in the host; Stub is what callers extend).
 */
package com.zaltatro.common.filemanager;

import android.os.RemoteException;

import com.zaltatro.common.filemanager.entity.KGDownloadingInfo;

public interface IDownloadStateListener {
    void onStateChanged(long taskHandle, KGDownloadingInfo info, int code) throws RemoteException;

    void onProgressChanged(long taskHandle, KGDownloadingInfo info) throws RemoteException;

    abstract class Stub implements IDownloadStateListener {
    }
}
