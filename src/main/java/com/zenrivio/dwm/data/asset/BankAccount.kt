package com.zenrivio.dwm.data.asset

/**
 * A class that represents a bank account for the purposes of breach monitoring and exposure
 * Subclasses [Asset]
 *
 * @property accountNumber - Actual BankAccount number with no validation done
 */
class BankAccount(
    val accountNumber: String
) : Asset()
