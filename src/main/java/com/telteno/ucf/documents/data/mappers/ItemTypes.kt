/*
 * Maps each DocumentType to the lowercase snake-case name used in analytics.
 */
package com.telteno.ucf.documents.data.mappers

import com.telteno.ucf.documents.domain.model.DocumentType

/** Names of the document types in analytics. */
object ItemTypes {
    /**
     * The when has no else branch, so a new DocumentType entry won't compile until it is mapped
     * here.
     */
    fun toAnalyticsValue(type: DocumentType): String = when (type) {
        DocumentType.ID_CARD -> "id_card"
        DocumentType.PASSPORT -> "passport"
        DocumentType.DRIVER_LICENSE -> "driver_license"
        DocumentType.INSURANCE -> "insurance"
        DocumentType.OTHER -> "other"
    }
}
