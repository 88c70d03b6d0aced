package com.telteno.ucf.identity.api.insurance

/** The body of an identity-insurance answer, whether it succeeded, and its transaction id. */
data class ApiResponse<T>(
    val data: T?,
    val ok: Boolean,
    val transactionId: String
)
