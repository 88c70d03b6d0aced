package com.zenrivio.dwm.data.asset

/**
 * A class that represents a driver license for the purpose of breach monitoring and exposure.
 * Subclasses [Asset]
 *
 * @property dlNumber Driver license number.
 * @property lastname last name of the person associated with the driver license
 */
class DriverLicense(
    val dlNumber: String,
    val lastname: String
) : Asset()
