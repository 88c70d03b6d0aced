package com.telteno.ucf.vault.domain.model.error

/** Why asking whether the vault exists failed: the library's coded [com.telteno.ucf.vault.api.model.errors.VaultExistenceError]. */
typealias VaultErrorDetail = com.telteno.ucf.vault.api.model.errors.VaultExistenceError
