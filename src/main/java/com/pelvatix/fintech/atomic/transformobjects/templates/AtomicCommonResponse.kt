/*
 * Deserializes a response whose root Page object becomes an AtomicBasePage, exposed through the
 * base template's abstract page property. Equality and hashing combine the base template's fields
 * with that page.
 */
package com.pelvatix.fintech.atomic.transformobjects.templates

import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.transformobjects.base.AtomicBasePage
import org.apache.commons.lang3.builder.EqualsBuilder

/**
 * Atomic Response Template
 * Expecting a Page object as root element for all atomic responses
 */
class AtomicCommonResponse : AtomicMoleculeBaseTemplate() {

    @SerializedName("Page")
    var atomicBasePage: AtomicBasePage? = null

    override val page: AtomicBasePage?
        get() = atomicBasePage

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Delegates the postAction, topNotification and bottomNav comparison to the base class
        // before comparing pages.
        if (!super.equals(other)) return false

        other as AtomicCommonResponse

        return EqualsBuilder()
                .append(this.atomicBasePage, other.atomicBasePage)
                .isEquals
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // For a base hash of 7 and a page hash of 3 this gives 31*7+3 = 220; a null page adds 0.
        result = 31 * result + (atomicBasePage?.hashCode() ?: 0)
        return result
    }
}
