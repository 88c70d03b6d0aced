package com.minonia.mobilecomponents.android.dvapi.model.dv.usage

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.minonia.android.network.annotations.Xml

/**
 * Storage usage of the account in bytes: the quota, the space used and the part of it used by
 * personal content.
 */
@Xml
class UsageModel(
    @JacksonXmlProperty(localName = "totalAllowed")
    var totalAllowed: Long = 0L,
    @JacksonXmlProperty(localName = "used")
    var used: Long = 0L,
    @JacksonXmlProperty(localName = "personalUsage")
    var personalUsage: Long = 0L,
) {
    /** Space used, in bytes. */
    val usedSpace: Long
        get() = used

    /** Whole quota, in bytes. */
    val allSpace: Long
        get() = totalAllowed
}
