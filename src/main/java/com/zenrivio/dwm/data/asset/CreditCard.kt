package com.zenrivio.dwm.data.asset

/**
 * A class that represents a credit card for the purposes of breach monitoring and exposure.
 * Subclasses [Asset]
 *
 * @property ccType The [CreditCardType] of the card.
 * @property ccLastFour The last 4 digits of the card.
 * @property emailAddress The email address associated with the card.
 */
class CreditCard(
    val ccType: CreditCardType,
    val ccLastFour: String,
    val emailAddress: String
) : Asset()
