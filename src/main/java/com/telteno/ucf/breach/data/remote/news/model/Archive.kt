package com.telteno.ucf.breach.data.remote.news.model

import com.google.gson.annotations.SerializedName

/** An archived breach-news article: its id and when it was archived. */
data class Archive(
    @SerializedName("guid")
    val id: String,
    @SerializedName("archivedDate")
    val archivedDate: String?
)
