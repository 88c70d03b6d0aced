package com.telteno.ucf.breach.data.model

/** Actions recommended after a breach. */
enum class ActionType {
    CHANGE_PASSWORD,
    ENABLE_TWO_FACTOR,
    MONITOR_ACCOUNTS,
    FREEZE_CREDIT,
    CONTACT_BANK
}
