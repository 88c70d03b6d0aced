package com.telteno.ucf.documents.domain.model

/**
 * A document item of the user. [statusMessage] is empty while the item is available, else it says
 * why it is not.
 */
data class DocumentItem(
    val id: String,
    val type: DocumentType,
    val title: String,
    val fields: Map<String, String> = emptyMap(),
    private val statusMessage: String = ""
) {
    fun statusMessage(): String = statusMessage
}
