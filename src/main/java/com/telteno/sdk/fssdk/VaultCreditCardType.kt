package com.telteno.sdk.fssdk

/**
 * Issuer of the credit card
 */
public enum class VaultCreditCardType {
    /**
     * GENERIC is the value for cards that match none of the named issuers.
     */
    GENERIC, VISA, MASTERCARD, AMERICAN_EXPRESS, DINERS_CLUB, DISCOVER, JCB, UNION_PAY, MAESTRO, MIR, ELO, HIPER, HIPER_CARD
}
