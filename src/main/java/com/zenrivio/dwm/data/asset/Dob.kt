package com.zenrivio.dwm.data.asset

/**
 * A class that represents a birthday for the purposes of breach monitoring and exposure.
 * Subclasses [Asset]
 *
 * @property day: Day of the month of birth.
 * @property month: Month of the year of birth.
 * @property year: Year of birth.
 * @property lastname: last name of the person associated with the date of birth
 */
class Dob(
    val day: String,
    val month: String,
    val year: String,
    val lastname: String
) : Asset()
