package com.telteno.ucf.pedestal.common.error.model

/** The reported form of an error: its code, and optionally an internal code and text. */
interface ErrorInfo {
    val errorCode: String
    val internalCode: String?
    val internalText: String?
}
