/*
 * Gson model of a response body whose archives key holds Archive entries.
 */
package com.telteno.ucf.breach.data.remote.news.model

import com.google.gson.annotations.SerializedName

data class ArchivesResponse(
    @SerializedName("archives")
    val archives: List<Archive>
)
