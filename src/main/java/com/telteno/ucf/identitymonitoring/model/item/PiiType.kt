package com.telteno.ucf.identitymonitoring.model.item

/** Kind of personal information that an identity monitoring item holds. */
enum class PiiType {
    EMAIL,
    PHONE,
    CC_NUMBER,
    SSN,
    PASSPORT_NUMBER,
    DRIVERS_LICENSE,
    BANK_NUMBER,
    USERNAME,
    HEALTH_INSURANCE_ID,
}
