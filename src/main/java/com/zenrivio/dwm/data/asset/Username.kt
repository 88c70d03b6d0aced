package com.zenrivio.dwm.data.asset

/**
 * A class that represents a username for the purposes of breach monitoring and exposure
 * Subclasses [Asset]
 *
 * @property userName  Account name
 * @property emailAddress Associated email address to username
 */
class Username(
    val userName: String,
    val emailAddress: String
) : Asset()
