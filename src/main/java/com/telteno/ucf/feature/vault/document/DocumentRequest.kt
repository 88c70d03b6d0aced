package com.telteno.ucf.feature.vault.document

/** The vault's documents as they are observed: the library's [com.telteno.ucf.vault.api.model.VaultDocuments]. */
typealias DocumentRequest = com.telteno.ucf.vault.api.model.VaultDocuments
