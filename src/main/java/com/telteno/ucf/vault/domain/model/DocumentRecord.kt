package com.telteno.ucf.vault.domain.model

import com.telteno.ucf.vault.api.model.Document

/** A stored payment card as autofill lists it. */
sealed class DocumentRecord {
    /** One card: the library's [document]. */
    class Entry(val document: Document.CreditCard) : DocumentRecord()
}
