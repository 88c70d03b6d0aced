/*
 * Lists, as ten singleton subtypes of one sealed class, the personal data fields that can be
 * flagged as invalid input, so a `when` over them can be exhaustive without an else branch.
 */
package com.telteno.sdk.fssdk

sealed class PersonalDataCleanupInvalidInputFields {
    /**
     * Being a data object, each case gets a readable toString and singleton equality.
     */
    data object FirstName: PersonalDataCleanupInvalidInputFields()
    data object MiddleName: PersonalDataCleanupInvalidInputFields()
    data object LastName: PersonalDataCleanupInvalidInputFields()
    data object DateOfBirth: PersonalDataCleanupInvalidInputFields()
    data object EmailAddress: PersonalDataCleanupInvalidInputFields()
    data object PhoneNumber: PersonalDataCleanupInvalidInputFields()
    data object StreetAddress: PersonalDataCleanupInvalidInputFields()
    data object City: PersonalDataCleanupInvalidInputFields()
    data object State: PersonalDataCleanupInvalidInputFields()
    data object ZipCode: PersonalDataCleanupInvalidInputFields()
}
