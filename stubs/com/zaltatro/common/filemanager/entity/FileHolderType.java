/*
 * Stand-in for the host app's FileHolderType (also reached as FileHolderTypes): the kinds of
 * file holders, each a bit flag with a name.
 */
package com.zaltatro.common.filemanager.entity;

public class FileHolderType {
    public static final FileHolderType DEFAULT_DOWNLOAD = new FileHolderType(1, "fanxing_download");
    public static final FileHolderType EXTRA_DOWNLOAD = new FileHolderType(2, "fanxing_resource");
    public static final FileHolderType PROXY_MV = new FileHolderType(4, "proxy_mv");
    public static final FileHolderType PROXY_SONG = new FileHolderType(8, "proxy_song");

    private final int id;
    private final String name;

    protected FileHolderType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
