package com.telteno.ucf.passwords.transfer.model

/** Kinds of items that can be exported or imported, by the value the service uses. */
enum class ItemType(private val value: String) {
    WEB_ACCOUNT("account"),
    BANK_ACCOUNT("bank_account"),
    CREDIT_CARD("credit_card"),
    DRIVER_LICENSE("driver_license"),
    PASSPORT("passport"),
    MEDICAL_INSURANCE("health_insurance"),
    EMAIL("email"),
    PHONE("phone"),
    SOCIAL_SECURITY_NUMBER("ssn"),
    USERNAME("username"),
    NATIONAL_ID("national_id"),
    IDENTITY("identity");

    fun toValue(): String = value
}
