package com.telteno.ucf.passwords.vault.model

/** The vault's decrypted documents, one list per document type: the library's [VaultDocuments]. */
typealias DocumentSet = com.telteno.ucf.vault.api.model.VaultDocuments
