/*
 * Six breach kinds; parcels store them by name, so renaming a case breaks reading.
 */
package com.zenrivio.identity.ui.data

enum class BreachType(code: Int) {
    TXT_PWD_KNOWN(0),
    HASH_PWD_KNOWN(1),
    EMAIL_PII_KNOWN(2),
    TXT_PWD_UNKNOWN(3),
    HASH_PWD_UNKNOWN(4),
    EMAIL_PII_UNKNOWN(5)

}
