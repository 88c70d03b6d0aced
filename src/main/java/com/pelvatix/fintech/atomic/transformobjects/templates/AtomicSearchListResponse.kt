/*
 * Deserializes a response whose root Page object is parsed as an AtomicSearchListPage, so its
 * search fields are filled. The page property still exposes it as an AtomicBasePage to shared
 * code.
 */
package com.pelvatix.fintech.atomic.transformobjects.templates

import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.transformobjects.base.AtomicBasePage
import org.apache.commons.lang3.builder.EqualsBuilder

class AtomicSearchListResponse: AtomicMoleculeBaseTemplate() {

    @SerializedName("Page")
    var atomicBasePage: AtomicSearchListPage? = null

    override val page: AtomicBasePage?
        get() = atomicBasePage

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Returns false at once for a different class or differing base-template fields; only then
        // are the pages compared.
        if (!super.equals(other)) return false

        other as AtomicSearchListResponse

        return EqualsBuilder()
            .append(this.atomicBasePage, other.atomicBasePage)
            .isEquals
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null page adds 0, so two responses without a page hash alike when their base fields
        // match.
        result = 31 * result + (atomicBasePage?.hashCode() ?: 0)
        return result
    }
}
