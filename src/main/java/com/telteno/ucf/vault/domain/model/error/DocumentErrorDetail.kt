package com.telteno.ucf.vault.domain.model.error

/** Why reading the decrypted documents failed: the library's coded [com.telteno.ucf.vault.api.model.errors.DecryptedDocumentsError]. */
typealias DocumentErrorDetail = com.telteno.ucf.vault.api.model.errors.DecryptedDocumentsError
