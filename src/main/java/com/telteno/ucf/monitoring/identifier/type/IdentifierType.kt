package com.telteno.ucf.monitoring.identifier.type

import com.telteno.ucf.h.a.d.ItemType

/** The kinds of identifier that monitoring watches, each with the item type the service names it by. */
enum class IdentifierType(val itemType: ItemType) {
    EMAIL(ItemType.EMAIL),
    PHONE(ItemType.PHONE),
    SSN(ItemType.SSN),
    CC_NUMBER(ItemType.CC_NUMBER),
    PASSPORT_NUMBER(ItemType.PASSPORT_NUMBER),
    DRIVERS_LICENSE(ItemType.DRIVERS_LICENSE),
    BANK_NUMBER(ItemType.BANK_NUMBER),
    USERNAME(ItemType.USERNAME),
    HEALTH_INSURANCE_ID(ItemType.HEALTH_INSURANCE_ID),
}
