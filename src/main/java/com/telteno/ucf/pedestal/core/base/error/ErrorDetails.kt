package com.telteno.ucf.pedestal.core.base.error

/** What a failure reports: the domain it came from, its error code and its message. */
interface ErrorDetails {
    val domain: String
    val errorCode: String
    val errorMessage: String?
}
