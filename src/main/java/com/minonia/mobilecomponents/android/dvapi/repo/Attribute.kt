/*
 * Jackson XML binding: name comes from the element's name attribute, content from its text;
 * defaults and JvmOverloads permit no-argument construction.
 */
package com.minonia.mobilecomponents.android.dvapi.repo

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlText

data class Attribute @JvmOverloads constructor(
    @field:JacksonXmlProperty(isAttribute = true, localName = "name") var name: String = "",
    @field:JacksonXmlText var content: String = ""
)
