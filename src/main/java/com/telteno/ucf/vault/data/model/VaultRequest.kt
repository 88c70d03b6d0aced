package com.telteno.ucf.vault.data.model

/** A request to the vault: an operation by name and its parameters. */
data class VaultRequest(
    val operation: String,
    val parameters: Map<String, String> = emptyMap()
)
