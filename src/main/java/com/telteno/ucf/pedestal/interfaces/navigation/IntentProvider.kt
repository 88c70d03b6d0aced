package com.telteno.ucf.pedestal.interfaces.navigation

import android.content.Intent

/** Gives the intent that opens a screen of the host app. */
fun interface IntentProvider {
    fun createIntent(): Intent
}
