/*
 * Parsed list of archived article ids under articleIds. A missing key leaves the list null rather
 * than empty.
 */
package com.telteno.ucf.breach.data.source.remote.dto;

import java.util.List;
import com.google.gson.annotations.SerializedName;

/** The ids of the archived articles. */
public final class ArchivesResponse {
    @SerializedName("articleIds")
    private List<String> articleIds;

    public ArchivesResponse(List<String> articleIds) {
        this.articleIds = articleIds;
    }

    public List<String> getArticleIds() {
        return articleIds;
    }
}
