package com.telteno.ucf.pedestal.common.error.details

/** How an error is reported: its category, and optionally a type and a code. */
interface ErrorDetails {
    val category: String
    val type: String?
    val code: String?
}
