/*
 * Gson wrapper for a JSON object whose "archives" array holds articles.
 */
package com.telteno.ucf.content.data.articles.remote.dto

import com.google.gson.annotations.SerializedName

data class ArchiveList(
    @SerializedName("archives")
    val archives: List<Article>
)
