/*
 * Models a note document with text, display flags, optional custom info and metadata labelled
 * "Note".
 */
package com.app.shared.models.document

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only text must be supplied; every other property falls back to its default, and meta is encoded
 * under the key _meta.
 */
@Serializable
@SerialName("com.saferpass.shared.models.document.Note")
data class Note(

    var text: String,

    val color: Int = 0,
    val favorite: Boolean = false,
    val hidePreview: Boolean = false,

    // title and metadata are always written, even when they hold their defaults
    @EncodeDefault
    var title: String = "",

    val customInfo: String? = null,

    @EncodeDefault
    @SerialName("_meta")
    val meta: DocumentMeta = DocumentMeta("Note", null, null, null)

) : Document()
