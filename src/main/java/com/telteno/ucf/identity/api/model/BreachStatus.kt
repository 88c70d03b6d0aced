package com.telteno.ucf.identity.api.model

/** Whether the details of a breach may be shown, or are held back until the user confirms the items. */
enum class BreachStatus {
    VISIBLE,
    CENSORED,
}
