/*
 * Model-side twin of ArticleDto with the same fields and JSON keys, so either class can be parsed
 * from one article object. All values stay raw strings, dates included.
 */
package com.telteno.ucf.breach.model;

import com.google.gson.annotations.SerializedName;

/** A breach article about a target. */
public final class Article {
    @SerializedName("guid")
    private String id;
    /**
     * The target appears only by its id.
     */
    @SerializedName("targetId")
    private String targetId;
    @SerializedName("title")
    private String title;
    @SerializedName("shortDescription")
    private String shortDescription;
    @SerializedName("longDescription")
    private String longDescription;
    @SerializedName("moreInfo")
    private String moreInfo;
    @SerializedName("publishedDate")
    private String publishedDate;
    /**
     * The wire key descriptiveBreachedDate is stored as breachedDate.
     */
    @SerializedName("descriptiveBreachedDate")
    private String breachedDate;

    /**
     * Gson bypasses this constructor when parsing, as there is no no-argument one, so absent keys
     * leave fields null. The constructor is for instances built in code.
     */
    public Article(String id, String targetId, String title, String shortDescription, String longDescription, String moreInfo, String publishedDate, String breachedDate) {
        this.id = id;
        this.targetId = targetId;
        this.title = title;
        this.shortDescription = shortDescription;
        this.longDescription = longDescription;
        this.moreInfo = moreInfo;
        this.publishedDate = publishedDate;
        this.breachedDate = breachedDate;
    }

    public String getId() {
        return id;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTitle() {
        return title;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public String getBreachedDate() {
        return breachedDate;
    }
}
