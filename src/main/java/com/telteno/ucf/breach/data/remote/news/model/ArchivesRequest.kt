package com.telteno.ucf.breach.data.remote.news.model

import com.google.gson.annotations.SerializedName

/** The full list of archived articles, as the archives call takes it. */
data class ArchivesRequest(
    @SerializedName("archives")
    val archives: List<Archive>
)
