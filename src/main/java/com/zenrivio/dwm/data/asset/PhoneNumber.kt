package com.zenrivio.dwm.data.asset

/**
 * A class that represents a phone number for the purposes of breach monitoring and exposure
 * Subclasses [Asset]
 *
 * @property phoneNumber The phone number.
 * @property countryCode international dialing prefix for the phone number (with or without the (+) sign). Examples: +17, +049 or 0492
 */
class PhoneNumber(
    val phoneNumber: String,
    val countryCode: String?
) : Asset()
