/*
 * Enumerates the document kinds, with OTHER for any other kind; of just returns the type an item
 * already carries.
 */
package com.telteno.ucf.documents.domain.model

/** Kinds of document items. */
enum class DocumentType {
    ID_CARD,
    PASSPORT,
    DRIVER_LICENSE,
    INSURANCE,
    OTHER;

    companion object {
        fun of(item: DocumentItem): DocumentType = item.type
    }
}
