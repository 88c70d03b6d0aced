/*
 * Jackson XML model of an error response: repeated unwrapped errors elements collect into one
 * list, which stays null when none are present.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.errors

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

data class AtpError(
    @JacksonXmlElementWrapper(useWrapping = false)
    @JacksonXmlProperty(localName = "errors")
    var errors: List<Error>? = null
)
