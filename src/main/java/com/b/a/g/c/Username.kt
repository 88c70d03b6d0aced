/*
 * Holds a username entry as a serializable Document subtype, so it is encoded and decoded under
 * its fixed serial name alongside other document kinds.
 */
package com.b.a.g.c

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EncodeDefault writes title, favorite, notes and _meta even when they hold defaults; customInfo
 * lacks it, so its null default can be left out when the format skips defaults.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.saferpass.shared.models.document.Username")
data class Username(
    var username       : String,
    @EncodeDefault
    var title          : String    = "",
    @EncodeDefault
    var favorite       : Boolean   = false,
    @EncodeDefault
    var notes          : String    = "",
    val customInfo     : String?   = null,

    @EncodeDefault
    @SerialName("_meta")
    val meta           : DocumentMeta   = DocumentMeta("Username", null, null, null)
) : Document()
