package com.telteno.ucf.features.passwords.vault

/** The vault's state (not created, locked, unlocked): the library's [com.telteno.ucf.vault.api.model.VaultState]. */
typealias VaultStatus = com.telteno.ucf.vault.api.model.VaultState
