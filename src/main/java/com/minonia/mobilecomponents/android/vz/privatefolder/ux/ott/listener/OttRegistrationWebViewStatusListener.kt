package com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.listener

interface OttRegistrationWebViewStatusListener {
    /**
     * Notifies that the Registration page and the whole webflow has been loaded.
     */
    fun onLastPageLoaded()

    /**
     * Notifies that a page load has started.
     */
    fun onPageLoadStarted()

    /**
     * Notifies that a page load has completed.
     */
    fun onPageLoadFinished()

    /**
     * Notifies that a page load has failed.
     */
    fun onPageLoadError()

    /**
     * Notifies that the registration has timed out.
     */
    fun onRegistrationTimeout()

    /**
     * Receives the raw response text when the registration flow reaches its end, so the listener
     * can act on the outcome.
     */
    fun onRegistrationEndResponse(response: String)
}
