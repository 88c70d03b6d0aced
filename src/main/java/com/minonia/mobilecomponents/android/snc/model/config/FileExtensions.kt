package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * Gson-bound lists of the file extensions that count as audio and as documents.
 */
data class FileExtensions(
    @SerializedName("audioExtensions")
    var audioExtenions: Array<String> = arrayOf("mp3", "m4a", "aac", "wav", "ogg", "flac", "wma", "amr"),

    @SerializedName("documentExtensions")
    var documentExtensions: Array<String> = arrayOf("doc", "docx", "pdf", "ppt", "pptx", "xls", "xlsx", "txt"),
)
