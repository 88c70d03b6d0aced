package com.telteno.ucf.pedestal.core.extensions

import com.telteno.ucf.pedestal.interfaces.result.Result

/** Marks a result as deliberately unused. */
@Suppress("UnusedReceiverParameter")
fun <T, E> Result<T, E>.ignoreResult() = Unit
