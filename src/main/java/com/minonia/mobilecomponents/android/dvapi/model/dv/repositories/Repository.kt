/*
 * Maps a repository XML element to and from this data class through Jackson's XML annotations.
 * Repeated link and clientAttribute elements are read as unwrapped lists, and namespace
 * declarations are carried as attributes with default values. Two body properties pick device
 * details out of the client attributes on demand and keep any value found in their backing fields.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.repositories

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import com.minonia.mobilecomponents.android.dvapi.repo.Attribute
import com.minonia.mobilecomponents.android.dvapi.repo.Link

/**
 * totalUsage defaults to -1 while the per-media counts and usages default to 0, so a missing
 * totalUsage can be told apart from a zero total.
 */
@JacksonXmlRootElement(localName = "repository")
data class Repository(
    @field:JacksonXmlProperty var eTag: String = "",
    @field:JacksonXmlProperty var lastModified: String = "",
    @field:JacksonXmlProperty(localName = "link") @field:JacksonXmlElementWrapper(useWrapping = false) var link: List<Link> = emptyList(),
    @field:JacksonXmlProperty var name: String = "",
    @field:JacksonXmlProperty var totalUsage: Long = -1L,
    @field:JacksonXmlProperty var type: String = "",
    @field:JacksonXmlProperty var uri: String = "",
    @field:JacksonXmlProperty(localName = "clientAttribute") @field:JacksonXmlElementWrapper(useWrapping = false) var attributes: List<Attribute> = listOf(),
    @field:JacksonXmlProperty(isAttribute = true, localName = "xmlns") var xmlns: String = "http://dv.vendor.example/ns/1.0",
    @field:JacksonXmlProperty(isAttribute = true, localName = "xmlns:dvi") var xmlnsDvi: String = "http://internal.dv.vendor.example/ns/1.0",
    @field:JacksonXmlProperty(isAttribute = true, localName = "xmlns:a") var xmlnsa: String = "http://alternate.vendor.example/ns/1.0",
    @field:JacksonXmlProperty(localName = "imageCount") var imageCount: Long = 0,
    @field:JacksonXmlProperty(localName = "imageUsage") var imageUsage: Long = 0,
    @field:JacksonXmlProperty(localName = "videoCount") var videoCount: Long = 0,
    @field:JacksonXmlProperty(localName = "videoUsage") var videoUsage: Long = 0,
    @field:JacksonXmlProperty(localName = "audioCount") var audioCount: Long = 0,
    @field:JacksonXmlProperty(localName = "audioUsage") var audioUsage: Long = 0,
    @field:JacksonXmlProperty(localName = "documentCount") var documentCount: Long = 0,
    @field:JacksonXmlProperty(localName = "documentUsage") var documentUsage: Long = 0,
    @field:JacksonXmlProperty(localName = "trashUsage") var trashUsage: Long = 0) {

    // Resolved lazily from the client attributes on first access.
    var deviceDisplayName: String? = null
        get() {
            // Only a null field starts the scan, so a value set through the setter or found
            // earlier is returned as is, and later changes to attributes do not refresh it; being
            // body properties, neither is part of equals, hashCode or copy.
            if (field == null) {
                for (attribute in attributes) {
                    // The loop never breaks, so with duplicate deviceDisplayName attributes the
                    // last one wins.
                    if (DEVICE_DISPLAY_NAME_KEY == attribute.name) {
                        field = attribute.content
                    }
                }
            }
            // With no matching attribute this stays null and the scan reruns on the next access.
            return field
        }

    // Resolved lazily from the client attributes on first access.
    var deviceType: String? = null
        get() {
            if (field == null) {
                for (attribute in attributes) {
                    // Same rule as above: the last deviceType attribute wins, and a miss leaves
                    // null so the scan repeats.
                    if (DEVICE_TYPE_KEY == attribute.name) {
                        field = attribute.content
                    }
                }
            }
            return field
        }

    companion object {
        /**
         * These keys must equal Attribute.name exactly, case included, for a match.
         */
        private const val DEVICE_DISPLAY_NAME_KEY = "deviceDisplayName"
        private const val DEVICE_TYPE_KEY = "deviceType"
    }
}
