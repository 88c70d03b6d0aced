/*
 * Holds media and transcoding settings read from JSON by Gson: a url, a size limit, a recipe name,
 * MIME types, a streaming flag and a list of Recipe entries. The explicit no-arg constructor lets
 * Gson keep each initializer as the default for any key the JSON omits.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class Salt {

    @SerializedName("url")
    private String url;

    /**
     * Measured in KB, going by its name; the default 358400 equals 350 × 1024.
     */
    @SerializedName("maxTranscodeSizeKb")
    private long maxTranscodeSizeKb = 358400L;

    @SerializedName("videoTranscodeRecipe")
    private String videoTranscodeRecipe = "MPEG4w480f20h360AAC";

    @SerializedName("videoMimeType")
    private String videoMimeType = "video/mp4";

    @SerializedName("audioMimeType")
    private String audioMimeType = "audio/mpeg";

    /**
     * Defaults to true, so JSON without this key leaves it on; only an explicit false turns it
     * off.
     */
    @SerializedName("forceMediaStreamOverHttp")
    private boolean forceMediaStreamOverHttp = true;

    /**
     * Has no initializer, so it stays null when the key is absent; read it through getRecipes.
     */
    @SerializedName("recipes")
    private List<Recipe> recipes;

    public Salt() {
    }

    public String getAudioMimeType() {
        return audioMimeType;
    }

    public long getMaxTranscodeSizeKb() {
        return maxTranscodeSizeKb;
    }

    public List<Recipe> getRecipes() {
        // Returns an immutable empty list instead of null, so iteration needs no null check, but
        // adding to the result can fail.
        return recipes != null ? recipes : Collections.emptyList();
    }

    /**
     * Has no default, so this may return null if the JSON lacks a url.
     */
    public String getUrl() {
        return url;
    }

    public String getVideoMimeType() {
        return videoMimeType;
    }

    public String getVideoTranscodeRecipe() {
        return videoTranscodeRecipe;
    }

    public boolean isForceMediaStreamOverHttp() {
        return forceMediaStreamOverHttp;
    }

    public void setAudioMimeType(String audioMimeType) {
        this.audioMimeType = audioMimeType;
    }

    public void setForceMediaStreamOverHttp(boolean forceMediaStreamOverHttp) {
        this.forceMediaStreamOverHttp = forceMediaStreamOverHttp;
    }

    public void setMaxTranscodeSizeKb(long maxTranscodeSizeKb) {
        this.maxTranscodeSizeKb = maxTranscodeSizeKb;
    }

    public void setRecipes(List<Recipe> recipes) {
        this.recipes = recipes;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoMimeType(String videoMimeType) {
        this.videoMimeType = videoMimeType;
    }

    public void setVideoTranscodeRecipe(String videoTranscodeRecipe) {
        this.videoTranscodeRecipe = videoTranscodeRecipe;
    }

    @Override
    public String toString() {
        return "Salt [url = " + url + ", forceMediaStreamOverHttp = " + forceMediaStreamOverHttp
                + ", audioMimeType = " + audioMimeType + ", videoMimeType = "
                + videoMimeType + ", videoTranscodeRecipe = " + videoTranscodeRecipe
                + ", maxTranscodeSizeKb = " + maxTranscodeSizeKb + ", recipes = " + recipes + "]";
    }
}
