package com.telteno.ucf.vault.api.model

/** State of the vault. */
enum class VaultState { NOT_CREATED, LOCKED, UNLOCKED }
