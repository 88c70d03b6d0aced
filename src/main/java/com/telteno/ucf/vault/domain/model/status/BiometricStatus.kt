package com.telteno.ucf.vault.domain.model.status

/** Why a biometric unlock of the vault was refused: the library's coded [com.telteno.ucf.vault.api.model.errors.BiometricError]. */
typealias BiometricStatus = com.telteno.ucf.vault.api.model.errors.BiometricError
