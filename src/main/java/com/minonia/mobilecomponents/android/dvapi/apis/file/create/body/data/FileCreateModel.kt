package com.minonia.mobilecomponents.android.dvapi.apis.file.create.body.data

/**
 * The domain representation of a file creation
 */
data class FileCreateModel(
    val name: String,
    val checksum: String,
    val contentToken: String,
    val parentPath: String,
    val size: Long?,
    val systemAttributes: Map<String, String>,
    val clientAttributes: Map<String, String>,
)
