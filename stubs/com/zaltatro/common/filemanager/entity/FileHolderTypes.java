/*
 * Stand-in for the host app's FileHolderTypes: one of the names of FileHolderType.
 */
package com.zaltatro.common.filemanager.entity;

public class FileHolderTypes extends FileHolderType {
    public static final FileHolderType FANXING_DOWNLOAD = DEFAULT_DOWNLOAD;
    public static final FileHolderType FANXING_RESOURCE = EXTRA_DOWNLOAD;

    private FileHolderTypes() {
        super(0, "");
    }
}
