/*
 * Builds the personal-information part of a request body: a first name, a last name and a nested
 * AddressRequest. It has value equality over all three, so two requests are equal only when their
 * addresses are also equal by AddressRequest's rules, which include the nullable address key.
 */
package com.telteno.ucf.customer.api.model

import com.google.gson.annotations.SerializedName

class PersonalInformationRequest(

    @SerializedName("first_name")
    val firstName: String,

    @SerializedName("last_name")
    val lastName: String,

    @SerializedName("address")
    val address: AddressRequest
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonalInformationRequest) return false

        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (address != other.address) return false

        return true
    }

    override fun hashCode(): Int {
        var result = firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        // The address hash comes from AddressRequest.hashCode, so this result stays consistent
        // with equals comparing address by value.
        result = 31 * result + address.hashCode()
        return result
    }

    override fun toString(): String {
        return "onEnabled(firstName=$firstName, lastName=$lastName, address=$address)"
    }
}
