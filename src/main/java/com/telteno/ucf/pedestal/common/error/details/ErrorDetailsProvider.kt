package com.telteno.ucf.pedestal.common.error.details

/** An error that carries the [ErrorDetails] it is reported with. */
interface ErrorDetailsProvider {
    val errorDetails: ErrorDetails
}
