/*
 * Lists path fragments to exclude for each content kind: documents, local, music, pictures and
 * videos. Each list is a string array bound to a JSON key through Gson. The array initializers are
 * defaults used when the JSON leaves a key out. A key that is present replaces the whole array
 * rather than adding to it. Getters hand out the stored arrays themselves, and setters store the
 * given array, so edits made through either side change this object's lists.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class ExcludePaths {

    @SerializedName("documents")
    private String[] documents = {"//Android/.Trash/"};
    /**
     * Entries come in three shapes: fragments starting with a double slash, folder names wrapped
     * in single slashes, and bare file names or extensions such as .qcp.
     */
    @SerializedName("local")
    private String[] local = {
            "//Android/",
            "//Notifications/",
            "//Ringtones/",
            "/cache/",
            "/Cache/",
            "/thumbs/",
            "//bugreports/",
            "//zedge/",
            "//openfeint/",
            "/beautifulwidgets/",
            "facebook_ringtone_pop.m4a",
            ".qcp"
    };
    @SerializedName("music")
    private String[] music = {".qcp"};
    @SerializedName("pictures")
    private String[] pictures = {
            "/cache/",
            "/Cache/",
            "/thumbs/",
            "/thumbnails/",
            "/.thumbnails/",
            "//Android/data/",
            "//Android/obb/",
            "//openfeint/",
            "/beautifulwidgets/"
    };
    /**
     * Holds the same nine defaults as pictures but in a separate array, so changing one list
     * leaves the other untouched.
     */
    @SerializedName("videos")
    private String[] videos = {
            "/cache/",
            "/Cache/",
            "/thumbs/",
            "/thumbnails/",
            "/.thumbnails/",
            "//Android/data/",
            "//Android/obb/",
            "//openfeint/",
            "/beautifulwidgets/"
    };

    public String[] getDocuments() {
        return documents;
    }

    public String[] getLocal() {
        return local;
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

    public void setLocal(String[] local) {
        this.local = local;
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
        // Uses Arrays.toString so that the array contents are printed instead of array identities.
        return "ExcludePaths{" +
                "documents=" + Arrays.toString(documents) +
                ", local=" + Arrays.toString(local) +
                ", music=" + Arrays.toString(music) +
                ", pictures=" + Arrays.toString(pictures) +
                ", videos=" + Arrays.toString(videos) +
                '}';
    }
}
