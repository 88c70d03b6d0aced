package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a paging or resource link, sent as {"rel","href"}; rel is e.g. "next".
 */
public class Link {

    @SerializedName("rel")
    private String rel;

    @SerializedName("href")
    private String href;

    public String getRel() {
        return rel;
    }

    public String getHref() {
        return href;
    }

    public void setRel(String rel) {
        this.rel = rel;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
