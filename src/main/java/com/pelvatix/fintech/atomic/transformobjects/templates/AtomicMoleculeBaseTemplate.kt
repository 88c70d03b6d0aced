/*
 * Declares the fields Gson reads beside the root page in every atomic response: top notifications,
 * a post action decoded by ActionDeserializer, and a bottom navigation bar. Subclasses supply the
 * page through the abstract page property. They extend equals and hashCode by first calling these
 * versions. Only postAction, topNotification and bottomNav take part in equality and hashing here;
 * ftTopNotification and page do not.
 */
package com.pelvatix.fintech.atomic.transformobjects.templates

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.transformobjects.base.AtomicBasePage
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTTopNotificationContainer
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.TabBarAtom
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.TopNotificationContainer
import org.apache.commons.lang3.builder.EqualsBuilder
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Base template for atomic responses.
 */
abstract class AtomicMoleculeBaseTemplate {

    /**
     * TopNotification Container
     */
    @SerializedName("TopNotification")
    val topNotification: TopNotificationContainer? = null

    /**
     * FTTopNotification Container
     * Marked deprecated, Top Notification will be under AtomicBasePage
     * See [AtomicBasePage]
     */
    @SerializedName("FTTopNotification")
    @Deprecated(message = "Top Notification will be under Page object. See [AtomicBasePage]")
    val ftTopNotification: FTTopNotificationContainer? = null

    /**
     * Gson parses PostAction with ActionDeserializer rather than by reflecting over the fields of
     * Action.
     */
    @JsonAdapter(ActionDeserializer::class)
    @SerializedName("PostAction")
    var postAction: Action? = null

    @SerializedName("bottomNav")
    val bottomNav: TabBarAtom? = null

    /**
     * Each subclass returns its own parsed Page object here; this class never reads it.
     */
    abstract val page: AtomicBasePage?

    override fun equals(other: Any?): Boolean {
        if (other === null) {
            return false
        }

        // Requires the exact same runtime class, so an AtomicCommonResponse never equals an
        // AtomicSearchListResponse, even when their fields match.
        if (other.javaClass != this.javaClass) {
            return false
        }

        val baseTemplate = other as AtomicMoleculeBaseTemplate

        return EqualsBuilder()
                .append(postAction, baseTemplate.postAction)
                .append(topNotification, baseTemplate.topNotification)
                .append(bottomNav, baseTemplate.bottomNav)
                .isEquals
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, so equal objects get equal hashes.
        return HashCodeBuilder().
                append(postAction).
                append(topNotification).
                append(bottomNav).
                toHashCode()
    }
}
