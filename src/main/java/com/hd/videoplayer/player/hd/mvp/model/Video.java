/*
 * Holds one scanned video's data. The Parceler annotation generates its parcel code, so it can
 * travel in Intents and Bundles. Lists of it are what AppSettings.getVideoList returns, and
 * VideoPlayAsAudioService picks one from such a list by position.
 */
package com.hd.videoplayer.player.hd.mvp.model;

import org.parceler.Parcel;

/**
 * One video file as the scan found it. Sizes are in bytes, videoDuration and the last play
 * position in milliseconds, and duration is the formatted length.
 */
@Parcel
public class Video {
    /**
     * Fields are package-private rather than private, so Parceler's generated code can read and
     * write them directly.
     */
    long id;
    String fullPath;
    String title;
    int layoutType;
    String modifiyDate;
    String duration;
    /**
     * The numeric length in milliseconds, while duration holds the formatted text.
     */
    int videoDuration;
    long size;
    String resolution;
    int frameRate;
    /**
     * VideoPlayAsAudioService passes this value to MediaPlayer.seekTo after prepare, so it is read
     * as milliseconds from the start of the file.
     */
    int videoLastPlayPosition;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public String getModifiyDate() {
        return modifiyDate;
    }

    public void setModifiyDate(String modifiyDate) {
        this.modifiyDate = modifiyDate;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getVideoLastPlayPosition() {
        return videoLastPlayPosition;
    }

    public void setVideoLastPlayPosition(int videoLastPlayPosition) {
        this.videoLastPlayPosition = videoLastPlayPosition;
    }
}
