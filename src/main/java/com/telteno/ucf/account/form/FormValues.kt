/*
 * Holds three string lists for mobile, first-name and last-name fields, with factories for an
 * all-empty instance and a preset one.
 */
package com.telteno.ucf.account.form

data class FormValues(
    val mobileFields: List<String> = listOf(),
    val firstNameFields: List<String> = listOf(),
    val lastNameFields: List<String> = listOf(),
) {
    // Uses fixed labels rather than the property names.
    override fun toString(): String {
        // An empty instance prints as values(onDisableRequested=[], onEnabled=[], valueOf=[]).
        return "values(onDisableRequested=$mobileFields, onEnabled=$firstNameFields, valueOf=$lastNameFields)"
    }

    companion object {
        fun empty(): FormValues {
            return FormValues()
        }

        /**
         * Each list here holds exactly one entry, while empty() leaves all three empty.
         */
        fun defaults(): FormValues {
            return FormValues(
                listOf("mobile"),
                listOf("firstname"),
                listOf("lastname")
            )
        }
    }
}
