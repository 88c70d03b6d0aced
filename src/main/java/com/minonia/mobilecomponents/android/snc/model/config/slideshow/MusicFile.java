/*
 * Holds one music entry of a slideshow config, a file name and a title that Gson fills from the
 * matching JSON keys; either stays null when its key is missing.
 */
package com.minonia.mobilecomponents.android.snc.model.config.slideshow;

import com.google.gson.annotations.SerializedName;

public class MusicFile {
    @SerializedName(value = "fileName")
    private String fileName;
    @SerializedName(value = "musicTitle")
    private String musicTitle;

    public String getFileName() {
        return fileName;
    }

    public String getMusicTitle() {
        return musicTitle;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setMusicTitle(String musicTitle) {
        this.musicTitle = musicTitle;
    }

    @Override
    public String toString()
    {
        // A null field prints as the text null.
        return "MusicFile [fileName = " + fileName + ", musicTitle = " + musicTitle + "]";
    }
}
