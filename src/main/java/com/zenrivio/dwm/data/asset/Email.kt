package com.zenrivio.dwm.data.asset

/**
 * A class that represents an email address for the purposes of breach monitoring and exposure
 * Subclasses [Asset]
 *
 * @property emailAddress The email address.
 */
class Email(
    val emailAddress: String
) : Asset()
