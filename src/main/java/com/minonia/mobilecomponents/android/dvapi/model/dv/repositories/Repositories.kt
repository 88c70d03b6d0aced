/*
 * Binds an XML repositories root to a mutable list of Repository entries through Jackson.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.repositories

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement

/**
 * Each repository element sits directly under the root with no wrapper; the empty-list default
 * also gives Kotlin a no-argument constructor.
 */
@JacksonXmlRootElement(localName = "repositories")
data class Repositories(
    @field:JacksonXmlProperty(localName = "repository")
    @field:JacksonXmlElementWrapper(useWrapping = false)
    var repositoryList: MutableList<Repository> = ArrayList()
)
