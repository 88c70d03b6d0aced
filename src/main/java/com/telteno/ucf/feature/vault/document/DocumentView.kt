package com.telteno.ucf.feature.vault.document

/** One decrypted vault document: the library's [com.telteno.ucf.vault.api.model.Document]. */
typealias DocumentView = com.telteno.ucf.vault.api.model.Document
