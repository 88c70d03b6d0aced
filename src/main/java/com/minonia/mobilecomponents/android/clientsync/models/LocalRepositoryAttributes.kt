/*
 * Pairs a named, nullable attribute value with a repository id; id and value stay mutable.
 */
package com.minonia.mobilecomponents.android.clientsync.models

data class LocalRepositoryAttributes(
    var id: Long,
    val repoId: Long,
    val attributeName: String,
    var value: String?
)
