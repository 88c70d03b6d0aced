package com.telteno.ucf.pedestal.core.receiver.model

/** The reported form of an error: the reason it failed. */
interface BaseErrorDetail {
    val reason: String
}
