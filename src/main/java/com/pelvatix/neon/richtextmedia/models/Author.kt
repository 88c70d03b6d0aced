/*
 * Holds an author's name and optional image URL for kotlinx serialization.
 */
package com.pelvatix.neon.richtextmedia.models

import kotlinx.serialization.Serializable

/**
 * Because authorImageUrl defaults to null, decoded input may omit it.
 */
@Serializable
data class Author(
    val authorName: String,
    val authorImageUrl: String? = null
)
