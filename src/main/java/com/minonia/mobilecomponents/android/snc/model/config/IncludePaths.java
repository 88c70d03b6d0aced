/*
 * Holds per-category path lists for documents, music, pictures and videos, which Gson fills from
 * JSON keys of the same names. The constructor supplies the defaults for any key the JSON leaves
 * out. Callers read the arrays through the getters and can swap them through the setters.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class IncludePaths {

    @SerializedName("documents")
    private String[] documents;

    @SerializedName("music")
    private String[] music;

    @SerializedName("pictures")
    private String[] pictures;

    @SerializedName("videos")
    private String[] videos;

    /**
     * Gson builds this type through this no-arg constructor, so these arrays stay in place for
     * missing keys. A key that is present replaces its whole array rather than merging with the
     * default entries.
     */
    public IncludePaths() {
        documents = new String[]{""};
        music = new String[]{"/Music/", "//.", "/Mobile Content Transfer/", "//bluetooth/"};
        pictures = new String[]{"/DCIM/", "/Pictures/", "//.", "/Mobile Content Transfer/", "//bluetooth/"};
        videos = new String[]{"/DCIM/", "/Movies/", "//.", "//SD_VIDEO/", "//Video/", "/Mobile Content Transfer/", "//bluetooth/"};
    }

    /**
     * Returns the stored array itself, not a copy, so writes into it change this object.
     */
    public String[] getDocuments() {
        return documents;
    }

    public String[] getMusic() {
        return music;
    }

    public String[] getPictures() {
        return pictures;
    }

    public String[] getVideos() {
        return videos;
    }

    public void setDocuments(String[] documents) {
        this.documents = documents;
    }

    public void setMusic(String[] music) {
        this.music = music;
    }

    public void setPictures(String[] pictures) {
        this.pictures = pictures;
    }

    public void setVideos(String[] videos) {
        this.videos = videos;
    }

    @Override
    public String toString() {
        return "IncludePaths{" +
                "documents=" + Arrays.toString(documents) +
                ", music=" + Arrays.toString(music) +
                ", pictures=" + Arrays.toString(pictures) +
                ", videos=" + Arrays.toString(videos) +
                '}';
    }
}
