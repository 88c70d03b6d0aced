package com.telteno.ucf.pedestal.core.receiver.model

/** The plain [BaseErrorDetail]; [failedItem] names what failed, when that is known. */
data class ErrorDetail(
    override val reason: String,
    val failedItem: String = ""
) : BaseErrorDetail
