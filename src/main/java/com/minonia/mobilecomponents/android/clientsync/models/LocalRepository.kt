/*
 * Describes a locally stored repository; only firstPageETag can change after construction.
 */
package com.minonia.mobilecomponents.android.clientsync.models

data class LocalRepository(
    val id: Long,
    val name: String,
    val version: String?,
    val usage: Long,
    val syncVersion: Int,
    var firstPageETag: String?
)
