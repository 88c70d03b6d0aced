/*
 * Parsed wrapper holding a single article under the article key. The article is null when the key
 * is missing.
 */
package com.telteno.ucf.breach.data.source.remote.dto;

import com.google.gson.annotations.SerializedName;

/** Answer with one breach article. */
public final class ArticleResponse {
    @SerializedName("article")
    private ArticleDto article;

    public ArticleResponse(ArticleDto article) {
        this.article = article;
    }

    public ArticleDto getArticle() {
        return article;
    }
}
