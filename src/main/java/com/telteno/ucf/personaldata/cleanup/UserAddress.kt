/*
 * Plain postal address for a cleanup request; CleanupRequest uppercases the state when it builds
 * the body.
 */
package com.telteno.ucf.personaldata.cleanup

data class UserAddress(val streetAddress: String, val city: String, val state: String, val zipCode: String) {

    override fun toString(): String =
        "PersonalDataCleanupUserAddress(streetAddress=$streetAddress, city=$city, state=$state, zipCode=$zipCode)"
}
