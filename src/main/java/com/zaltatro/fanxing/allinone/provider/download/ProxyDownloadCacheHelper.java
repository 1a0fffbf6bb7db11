/*
 * Locates the proxy cache directories for MVs and songs under external storage and decides whether
 * an MV fetched through the proxy is fully cached. getMvLocalUri finds the file record by URL key,
 * requires the file to exist on disk, then asks isCacheComplete, which combines the service's
 * download status with the holder flags recorded for that file.
 */
package com.zaltatro.fanxing.allinone.provider.download;

import android.text.TextUtils;

import com.zaltatro.common.filemanager.dao.FileHolderDao;
import com.zaltatro.common.filemanager.dao.KGFileDao;
import com.zaltatro.common.filemanager.entity.FileHolder;
import com.zaltatro.common.filemanager.entity.FileHolderType;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.entity.KGFileDownloadInfo;
import com.zaltatro.common.filemanager.service.client.FileServiceClient;
import com.zaltatro.common.utils.FileUtil;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.utils.StorageUtils;
import com.zaltatro.fanxing.allinone.common.base.AppLog;

import java.io.File;
import java.util.List;

public class ProxyDownloadCacheHelper {

    public static String getMvCacheDir() {
        File file = StorageUtils.getExternalDir(AppFacade.getApplication(), "/proxy/mv");
        return file.getAbsolutePath();
    }

    public static String getSongCacheDir() {
        File file = StorageUtils.getExternalDir(AppFacade.getApplication(), "/proxy/song");
        return file.getAbsolutePath();
    }

    /**
     * 获取MV预拉取缓存文件路径
     *
     * @param url 地址
     * @return 空串表示文件没有拉取到或者拉取的文件是残缺的
     */
    public static String getMvLocalUri(String url) {
        String localUri = "";

        if (!TextUtils.isEmpty(url)) {
            // Looks up by the URL as key, the same key downloadWithProxy gives proxied MVs.
            KGFile kgFile = KGFileDao.queryByKey(url, null);

            if (kgFile != null && FileUtil.isFileExist(kgFile.getFilePath())) {
                boolean isCompleted = isCacheComplete(kgFile);
                AppLog.debug("free_flow", "ProxyDownloadCacheHelper: getMvLocalUri: cachedComplete:" + isCompleted);
                if (isCompleted) {
                    localUri = kgFile.getFilePath();
                }
            }

        }

        return localUri;
    }

    private static boolean isCacheComplete(KGFile kgFile) {
        if (kgFile == null)
            return false;
        KGFileDownloadInfo downloadInfo = FileServiceClient.getDownloadInfo(kgFile.getFileName());
        List<FileHolder> holders = FileHolderDao.queryHolders(kgFile.getFileId());

        // With no download info the PROXY_MV holder flag alone decides; with info, the status must
        // also equal 1.
        return downloadInfo == null ?
                hasHolderFlag(holders, FileHolderType.PROXY_MV.getId()) :
                downloadInfo.getDownloadStatus() == 1 && hasHolderFlag(holders, FileHolderType.PROXY_MV.getId());
    }

    private static boolean hasHolderFlag(List<FileHolder> holders, int holderFlag) {
        if (holders == null) {
            return false;
        }
        // Holder ids are ORed into one mask and the wanted bit tested: ids 2 and 4 give 6, so
        // testing 4 is true and testing 1 is false. An empty list leaves 0 and gives false.
        int flag = 0;
        for (FileHolder holder : holders) {
            flag |= holder.getHolderId();
        }
        return (flag & holderFlag) != 0;
    }

}
