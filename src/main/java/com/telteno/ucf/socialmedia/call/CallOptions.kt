package com.telteno.ucf.socialmedia.call

/** How a call is run: the standard form retries a failed call a few times. */
sealed class CallOptions(val retries: Int, val timeoutMs: Long) {
    class Standard(retries: Int = 2, timeoutMs: Long = 30_000L) : CallOptions(retries, timeoutMs)
    class Once(timeoutMs: Long = 30_000L) : CallOptions(0, timeoutMs)
}
