package com.telteno.ucf.vault.api.model

/** A field of a document that is not valid, and why. */
data class ValidationIssue(
    val field: String,
    val reason: String
)
