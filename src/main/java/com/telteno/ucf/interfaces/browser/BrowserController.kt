package com.telteno.ucf.interfaces.browser

import androidx.lifecycle.LiveData

/** Control over the protected browser: its messages, whether it takes input, and its action. */
interface BrowserController {
    /** Alert texts the browser shows. */
    fun messages(): LiveData<String>

    /** Whether the browser window currently takes user input. */
    fun interactiveState(): LiveData<Boolean>

    /** Performs the browser's pending action (e.g. leaving a blocked page). */
    fun performAction()
}
