package com.telteno.ucf.breachnews.model

/** The values (e-mail addresses, phone numbers) whose breaches are looked for. */
data class BreachedValues(
    val emails: List<String> = emptyList(),
    val phones: List<String> = emptyList()
)

