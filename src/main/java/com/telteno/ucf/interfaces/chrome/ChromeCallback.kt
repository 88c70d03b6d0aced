package com.telteno.ucf.interfaces.chrome

/** Told when the browser with the callback's key navigates to a url. */
fun interface ChromeCallback {
    fun onUrl(url: String)
}
