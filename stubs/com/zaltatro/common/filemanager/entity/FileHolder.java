/*
 * Stand-in for the host app's FileHolder: who holds a file in the host's file service.
 */
package com.zaltatro.common.filemanager.entity;

public class FileHolder {
    private final int holderId;
    private final String name;

    public FileHolder(int holderId, String name) {
        this.holderId = holderId;
        this.name = name;
    }

    public int getHolderId() {
        return holderId;
    }

    public String getName() {
        return name;
    }
}
