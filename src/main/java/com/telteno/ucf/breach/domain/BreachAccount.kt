package com.telteno.ucf.breach.domain

/** An account involved in a breach: the monitored item and the data of it that leaked. */
data class BreachAccount(
    val id: String,
    val item: String,
    val exposedData: List<String>
)
