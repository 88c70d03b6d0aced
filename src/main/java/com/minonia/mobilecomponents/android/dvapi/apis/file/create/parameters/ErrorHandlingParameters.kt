package com.minonia.mobilecomponents.android.dvapi.apis.file.create.parameters

/**
 * A bundle of all parameters relevant to error handling.
 */
public data class ErrorHandlingParameters(
    val maxRetriesForDvError2301: Int,
    val retryDelayTimeForDvError2301Millis: Long,
    val maxRetriesFor40xErrors: Int,
    val actionForDvError2100: () -> Unit
)
