/*
 * Maps the domain Address to the JSON shape the insurance service expects. Both factories end in
 * fromAddressWithPhone and differ only in whether a phone is set.
 */
package com.telteno.ucf.identity.api.insurance

import com.telteno.ucf.identity.model.Address
import com.google.gson.annotations.SerializedName

/** Wire form of a postal address, with the phone number when one is sent. */
data class AddressDto(
    @SerializedName("street_address1") val streetAddress1: String,
    @SerializedName("street_address2") val streetAddress2: String?,
    @SerializedName("street_address3") val streetAddress3: String?,
    @SerializedName("city") val city: String,
    @SerializedName("region") val region: String,
    @SerializedName("postal_code") val postalCode: String,
    @SerializedName("country_code") val countryCode: String,
    @SerializedName("phone") val phone: String? = null
) {
    companion object {
        /** Empty optional street lines are sent as null. */
        fun fromAddress(address: Address): AddressDto = fromAddressWithPhone(address, null)

        /**
         * Only an empty optional street line becomes null; a line of spaces is sent as it is. The
         * required fields are copied unchanged, with no checks.
         */
        fun fromAddressWithPhone(address: Address, phone: String?): AddressDto = AddressDto(
            address.streetAddress1(),
            address.streetAddress2().ifEmpty { null },
            address.streetAddress3().ifEmpty { null },
            address.city(),
            address.region(),
            address.postalCode(),
            address.countryCode(),
            phone
        )
    }
}
