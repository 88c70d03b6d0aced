package com.pelvatix.neon.commands.actioncommands

import com.pelvatix.uafids.utils.Utils
import com.telteno.sdk.fssdk.VaultCreditCardType

/**
 * The card type of a credit card number; a missing number gives the generic type.
 */
fun getCardType(cardNumber: String?): VaultCreditCardType = Utils.getCardType(cardNumber ?: "")
