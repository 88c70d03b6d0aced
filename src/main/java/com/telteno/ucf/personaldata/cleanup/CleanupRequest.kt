/*
 * Collects the name, address, date, reference and optional note for one cleanup request and turns
 * them into the API request body. Only toRequestBody builds the body, and it normalises some
 * fields on the way.
 */
package com.telteno.ucf.personaldata.cleanup

import com.telteno.ucf.personaldata.api.model.CleanupRequestBody
import java.time.LocalDate
import java.time.format.DateTimeFormatter

data class CleanupRequest(
    val date: LocalDate,
    val name: UserName,
    val address: UserAddress,
    val reference: String,
    val note: String?
) {

    /**
     * Arguments are positional, so their order must match CleanupRequestBody's constructor. The
     * middle name and note go through trimOrNull, the state is uppercased ("ny" becomes "NY"), and
     * the date is formatted as yyyy-MM-dd.
     */
    fun toRequestBody() : CleanupRequestBody = CleanupRequestBody(
        reference,
        name.firstName,
        name.middleName.trimOrNull(),
        name.lastName,
        address.streetAddress,
        address.city,
        address.state.uppercase(),
        address.zipCode,
        note.trimOrNull(),
        date.format(
            DateTimeFormatter.ofPattern("yyyy-MM-dd")
        )
    )

    override fun toString(): String =
        "onCreate(values=$date, onDisableRequested=$name, OnDeviceAdminActionReceiver=$address, valueOf=$reference, onEnabled=$note)"

    companion object {
        /**
         * Null and "" give null; any other text is trimmed, so "  " becomes "", not null.
         */
        private fun String?.trimOrNull() = if (isNullOrEmpty()) null else trim()
    }
}
