/*
 * Describes one stored PII item as a sealed hierarchy with two shapes: emails with their own flags
 * and action list, and every other category as a typed display string. Callers read the shared
 * ref, created, confirmed and value without checking the subtype.
 */
package com.telteno.ucf.h.a.d

import com.google.gson.annotations.SerializedName

sealed class PiiItem {

    abstract val ref: String

    abstract val created: Long

    abstract val confirmed: Boolean

    /**
     * value is not read from JSON; each subtype computes it from its own field.
     */
    abstract val value: String

    data class EmailItem(

        @SerializedName("ref")
        override val ref: String = "",

        @SerializedName("confirmed")
        override val confirmed: Boolean = false,

        @SerializedName("created")
        override val created: Long = 0L,

        @SerializedName("email_addr")
        val emailAddr: String = "",

        @SerializedName("monitored")
        val monitored: Boolean = false,

        @SerializedName("is_primary_contact")
        val isPrimaryContact: Boolean = false,

        @SerializedName("actions_taken")
        val actionsTaken: List<String> = listOf()
    ) : PiiItem() {

        override val value: String
            get() = emailAddr
    }

    /**
     * type and display have no defaults, unlike the other fields.
     */
    data class OtherPiiItem(

        @SerializedName("ref")
        override val ref: String = "",

        @SerializedName("confirmed")
        override val confirmed: Boolean = false,

        @SerializedName("created")
        override val created: Long = 0L,

        @SerializedName("type")
        val type: PiiType,

        @SerializedName("display")
        val display: String
    ) : PiiItem() {

        /**
         * Only a leading data_id: is removed; for example, data_id:abc gives abc, and a display
         * without that prefix is returned unchanged.
         */
        override val value: String
            get() = display.removePrefix("data_id:")
    }
}
