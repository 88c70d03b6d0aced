/*
 * Three fields, mapped by Gson to the JSON keys host, category and score; the constructor sets all
 * of them, and only getters read them back, with no setters.
 */
package com.telteno.ucf.lookup.transaction.api;

import com.google.gson.annotations.SerializedName;

/** An item of the lookup service: a host and its reputation. */
public final class TransactionItem {
    @SerializedName("host")
    private String host;
    @SerializedName("category")
    private String category;
    /**
     * A primitive int, so getScore never returns null, unlike host and category.
     */
    @SerializedName("score")
    private int score;

    public TransactionItem(String host, String category, int score) {
        this.host = host;
        this.category = category;
        this.score = score;
    }

    public String getHost() {
        return host;
    }

    public String getCategory() {
        return category;
    }

    public int getScore() {
        return score;
    }
}
