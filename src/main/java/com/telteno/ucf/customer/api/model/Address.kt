/*
 * Holds one address that Gson reads from or writes to JSON, with each property bound to a
 * snake_case key by @SerializedName. equals, hashCode and toString all read all eight properties,
 * so every one must be set, by Gson or by code, before any of them is called. An unset lateinit
 * property, or one Gson filled from a JSON null, throws when read.
 */
package com.telteno.ucf.customer.api.model

import com.google.gson.annotations.SerializedName

class Address {
    @SerializedName("address_key")
    lateinit var addressKey: String

    @SerializedName("street_address1")
    lateinit var streetAddress1: String

    @SerializedName("street_address2")
    lateinit var streetAddress2: String

    @SerializedName("street_address3")
    lateinit var streetAddress3: String

    @SerializedName("city")
    lateinit var city: String

    @SerializedName("region")
    lateinit var region: String

    @SerializedName("postal_code")
    lateinit var postalCode: String

    @SerializedName("country_code")
    lateinit var countryCode: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Address) return false

        // Equality includes the key, so identical street data stored under two different keys does
        // not compare equal.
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
        // Folds the same eight fields, in the same order equals checks them, using the
        // multiply-by-31 step, so equal addresses always give equal hashes.
        var result = addressKey.hashCode()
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
        return "valueOf(addressKey=$addressKey, streetAddress1=$streetAddress1, streetAddress2=$streetAddress2, streetAddress3=$streetAddress3, city=$city, region=$region, postalCode=$postalCode, countryCode=$countryCode)"
    }
}
