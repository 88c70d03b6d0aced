/*
 * Holds the user's name; the middle name is optional and is trimmed or dropped when the request
 * body is built.
 */
package com.telteno.ucf.personaldata.cleanup

data class UserName(
    val firstName: String,
    val middleName: String?,
    val lastName: String
) {

    override fun toString(): String =
        "PersonalDataCleanupUserName(firstName=$firstName, middleName=$middleName, lastName=$lastName)"
}
