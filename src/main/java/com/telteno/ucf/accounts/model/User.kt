package com.telteno.ucf.accounts.model

/** The user of the monitoring service: its uuid and numeric id. */
data class User(
    val uuid: String,
    val id: Int
)
