package com.telteno.ucf.interfaces.chrome

/** What the chrome protection made of one accessibility event. */
sealed class ChromeEventResult {
    /** The event tells nothing about the browser's page (another app, no address bar ...). */
    data object Unhandled : ChromeEventResult()

    /** An address was read, but in a browser screen other than the page view (menu, tabs, settings ...). */
    data object OutsideMainView : ChromeEventResult()

    /** The browser shows [url]; [allowed] when the user allowed its site. */
    data class Detected(val url: String, val allowed: Boolean) : ChromeEventResult()
}
