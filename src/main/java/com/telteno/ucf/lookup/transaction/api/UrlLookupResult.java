/*
 * Four fields, mapped by Gson to the JSON keys url, category, score and blocked; the constructor
 * sets every one, and read-only getters expose them, with no setters.
 */
package com.telteno.ucf.lookup.transaction.api;

import com.google.gson.annotations.SerializedName;

/** The reputation of a looked-up URL. */
public final class UrlLookupResult {
    @SerializedName("url")
    private String url;
    @SerializedName("category")
    private String category;
    @SerializedName("score")
    private int score;
    /**
     * A primitive like score, so isBlocked never yields null, while url and category may be null.
     */
    @SerializedName("blocked")
    private boolean blocked;

    public UrlLookupResult(String url, String category, int score, boolean blocked) {
        this.url = url;
        this.category = category;
        this.score = score;
        this.blocked = blocked;
    }

    public String getUrl() {
        return url;
    }

    public String getCategory() {
        return category;
    }

    public int getScore() {
        return score;
    }

    public boolean isBlocked() {
        return blocked;
    }
}
