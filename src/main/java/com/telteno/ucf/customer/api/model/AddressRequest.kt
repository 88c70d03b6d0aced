/*
 * Carries the address fields sent in a request body, with the same JSON keys as Address. A domain
 * CustomerAddress is turned into one through from, which copies the seven address parts and takes
 * the key separately. PersonalInformationRequest nests it, so its value equality feeds into that
 * class.
 */
package com.telteno.ucf.customer.api.model

import com.google.gson.annotations.SerializedName

/**
 * addressKey is the only nullable property; the seven address parts are non-null strings and must
 * be supplied.
 */
class AddressRequest(
    @SerializedName("address_key") val addressKey: String?,
    @SerializedName("street_address1") val streetAddress1: String,
    @SerializedName("street_address2") val streetAddress2: String,
    @SerializedName("street_address3") val streetAddress3: String,
    @SerializedName("city") val city: String,
    @SerializedName("region") val region: String,
    @SerializedName("postal_code") val postalCode: String,
    @SerializedName("country_code") val countryCode: String
) {

    companion object {
        fun from(address: com.telteno.ucf.customer.domain.CustomerAddress, addressKeyValue: String? = null): AddressRequest {
            return AddressRequest(
                addressKeyValue,
                address.streetAddress1(),
                address.streetAddress2(),
                address.streetAddress3(),
                address.city(),
                address.region(),
                address.postalCode(),
                address.countryCode())
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressRequest) return false

        // A null key equals only another null key, so a keyless request and a keyed one with the
        // same street data differ.
        if (addressKey != other.addressKey) return false
        if (streetAddress1 != other.streetAddress1) return false
        if (streetAddress2 != other.streetAddress2) return false
        if (streetAddress3 != other.streetAddress3) return false
        if (city != other.city) return false
        if (region != other.region) return false
        if (postalCode != other.postalCode) return false
        if (countryCode != other.countryCode) return false

        return true
    }

    override fun hashCode(): Int {
        // A null key contributes 0 before the seven string hashes are folded in with the
        // multiply-by-31 step.
        var result = addressKey?.hashCode() ?: 0
        result = 31 * result + streetAddress1.hashCode()
        result = 31 * result + streetAddress2.hashCode()
        result = 31 * result + streetAddress3.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + region.hashCode()
        result = 31 * result + postalCode.hashCode()
        result = 31 * result + countryCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "values(addressKey=$addressKey, streetAddress1=$streetAddress1, streetAddress2=$streetAddress2, streetAddress3=$streetAddress3, city=$city, region=$region, postalCode=$postalCode, countryCode=$countryCode)"
    }
}
