package com.telteno.ucf.interfaces

import java.util.Date

/** The current time; replaced in tests. */
interface TimeProvider {
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    fun now(): Date = Date(currentTimeMillis())

    fun currentTime(): Date = now()

    /** The system clock. */
    object Default : TimeProvider
}

/** The current time, under the name the provisioning code takes it by. */
typealias Clock = TimeProvider
