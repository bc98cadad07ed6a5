package com.hd.videoplayer.player.hd.mvp.model;

import java.util.List;

/**
 * One folder of videos: its name, path, video count, and the names of its parent folders.
 */
public class FolderInfo {
    public String name;
    public String path;
    public int videoCount;
    public int layoutType;
    public boolean hasParentFolder;
    public List<String> folderPathParts;

    public FolderInfo(String name, String path, int videoCount, int layoutType, boolean hasParentFolder, List<String> folderPathParts) {
        this.name = name;
        this.path = path;
        this.videoCount = videoCount;
        this.layoutType = layoutType;
        this.hasParentFolder = hasParentFolder;
        this.folderPathParts = folderPathParts;
    }
}
