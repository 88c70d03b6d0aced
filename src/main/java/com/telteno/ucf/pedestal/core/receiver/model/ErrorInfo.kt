package com.telteno.ucf.pedestal.core.receiver.model

/** An error that carries the detail it is reported with. */
interface ErrorInfo {
    val errorDetail: BaseErrorDetail
}
