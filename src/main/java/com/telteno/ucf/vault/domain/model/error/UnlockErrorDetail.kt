package com.telteno.ucf.vault.domain.model.error

/** Why unlocking with the master key failed: the library's coded [com.telteno.ucf.vault.api.model.errors.UnlockWithMasterKeyError]. */
typealias UnlockErrorDetail = com.telteno.ucf.vault.api.model.errors.UnlockWithMasterKeyError
