/*
 * Holds the customer's name and address, which Gson fills by reflection from the snake_case keys.
 * Equality, hashing and toString are written by hand over the same three fields.
 */
package com.telteno.ucf.customer.api.model

import com.google.gson.annotations.SerializedName

/** The customer's name and address as the customer service returns them. */
class PersonalInformation {
    /**
     * If the response lacks first_name or sets it to null, reading the property throws
     * UninitializedPropertyAccessException, even from equals, hashCode or toString.
     */
    @SerializedName("first_name")
    lateinit var firstName: String

    @SerializedName("last_name")
    lateinit var lastName: String

    @SerializedName("address")
    lateinit var address: Address

    override fun equals(other: Any?): Boolean =
        other is PersonalInformation && firstName == other.firstName && lastName == other.lastName && address == other.address

    override fun hashCode(): Int = (firstName.hashCode() * 31 + lastName.hashCode()) * 31 + address.hashCode()

    override fun toString(): String = "PersonalInformation(firstName=$firstName, lastName=$lastName, address=$address)"
}
