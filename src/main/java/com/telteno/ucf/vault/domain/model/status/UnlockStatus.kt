package com.telteno.ucf.vault.domain.model.status

/** Why asking whether the vault is unlocked was refused: the library's coded [com.telteno.ucf.vault.api.model.errors.VaultUnlockedError]. */
typealias UnlockStatus = com.telteno.ucf.vault.api.model.errors.VaultUnlockedError
