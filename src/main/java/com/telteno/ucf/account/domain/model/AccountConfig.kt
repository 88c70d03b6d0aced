package com.telteno.ucf.account.domain.model

/**
 * Settings of the account actions: the ids of the actions that may run, and whether an action that
 * ran is remembered as done.
 */
data class AccountConfig(
    val allowedActions: Set<String> = emptySet(),
    val rememberPerformed: Boolean = true
)
