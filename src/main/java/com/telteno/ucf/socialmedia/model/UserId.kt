/*
 * Pairs a user UUID string with a numeric id; data class equality, hashing and toString cover both
 * private fields.
 */
package com.telteno.ucf.socialmedia.model

public data class UserId(
    private val userUuid: String,
    private val id: Int,
)
