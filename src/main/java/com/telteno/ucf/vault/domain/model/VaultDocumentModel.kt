package com.telteno.ucf.vault.domain.model

import com.telteno.ucf.vault.api.model.Document

/** A vault document that autofill reads. */
sealed class VaultDocumentModel {
    /** A login: the library's [document]. */
    class WebAccount(val document: Document.WebAccount) : VaultDocumentModel()
}
