/*
 * Parsed wrapper for a list of articles under the articles key. A missing key leaves the list null
 * rather than empty.
 */
package com.telteno.ucf.breach.data.source.remote.dto;

import java.util.List;
import com.google.gson.annotations.SerializedName;

/** Answer with breach articles. */
public final class ArticlesResponse {
    @SerializedName("articles")
    private List<ArticleDto> articles;

    public ArticlesResponse(List<ArticleDto> articles) {
        this.articles = articles;
    }

    public List<ArticleDto> getArticles() {
        return articles;
    }
}
