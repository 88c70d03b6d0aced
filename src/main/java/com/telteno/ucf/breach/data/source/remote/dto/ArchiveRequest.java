/*
 * Request body listing articles by id under articleIds. It carries no flag for archive versus
 * unarchive.
 */
package com.telteno.ucf.breach.data.source.remote.dto;

import java.util.List;
import com.google.gson.annotations.SerializedName;

/** Archives or unarchives articles, by id. */
public final class ArchiveRequest {
    @SerializedName("articleIds")
    private List<String> articleIds;

    public ArchiveRequest(List<String> articleIds) {
        this.articleIds = articleIds;
    }

    public List<String> getArticleIds() {
        return articleIds;
    }
}
