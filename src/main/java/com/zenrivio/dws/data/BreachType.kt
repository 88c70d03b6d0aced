package com.zenrivio.dws.data

/**
 * The kind of a breach: what leaked for an e-mail (plain or hashed password, personal data, each
 * with the site known or not), or which kind of asset leaked.
 */
enum class BreachType {
    TXT_PWD_KNOWN,
    HASH_PWD_KNOWN,
    EMAIL_PII_KNOWN,
    TXT_PWD_UNKNOWN,
    HASH_PWD_UNKNOWN,
    EMAIL_PII_UNKNOWN,
    PHONE_BREACH,
    SSN_BREACH,
    DOB_BREACH,
    DL_BREACH,
    PASSPORT_BREACH,
    NATIONAL_ID_BREACH,
    TAX_ID_BREACH,
    HEALTH_ID_BREACH,
    BANK_ACCOUNT_BREACH,
    CREDIT_CARD_BREACH,
    USERNAME_BREACH,
    UNKNOWN
}
