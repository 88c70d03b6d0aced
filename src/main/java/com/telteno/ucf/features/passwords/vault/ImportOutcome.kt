package com.telteno.ucf.features.passwords.vault

/** What an import of a password file did: the entries [imported] and the entries that [failed]. */
class ImportOutcome(private val imported: List<Imported>, private val failed: List<Failed>) {
    fun imported(): List<Imported> = imported

    fun failed(): List<Failed> = failed

    /** The entry at [index] of the file became the document [documentId]. */
    class Imported(private val index: Int, private val documentId: String) {
        fun index(): Int = index
        fun documentId(): String = documentId
    }

    /** The entry at [index] of the file was not imported: [name] tells what happened, [reason] is its code. */
    class Failed(private val index: Int, private val name: String, private val reason: String) {
        fun index(): Int = index
        fun name(): String = name
        fun reason(): String = reason
    }
}
