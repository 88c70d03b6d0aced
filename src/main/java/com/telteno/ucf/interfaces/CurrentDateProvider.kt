package com.telteno.ucf.interfaces

import java.util.Date

/** Gives the current date; replaced in tests. */
fun interface CurrentDateProvider {
    fun currentDate(): Date
}
