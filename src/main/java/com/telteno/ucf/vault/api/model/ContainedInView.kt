package com.telteno.ucf.vault.api.model

/** A vault document offered to fill the fields of the view on screen. */
sealed class ContainedInView {
    /** A login: the library's [document]. */
    class WebAccountRecord(val document: Document.WebAccount) : ContainedInView()

    /** A postal identity: the library's [document]. */
    class IdentityRecord(val document: Document.Identity) : ContainedInView()
}
