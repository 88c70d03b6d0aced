/*
 * A single error entry with a code and a message, mapped by name for both Gson JSON and Jackson
 * XML.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.errors

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import com.google.gson.annotations.SerializedName

@JacksonXmlRootElement(localName = "errors")
data class Error(
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("message")
    var message: String? = null
)
