package com.instabug.apm.uitrace.manager

/**
 * Start and onStateChanged run on the executor; the Sync variants run on the caller's thread.
 */
internal interface UiTracesManager {
    fun start()

    /**
     * Allow us to start custom and automatic ui traces synchronously if needed
     */
    fun startSynchronous()

    fun endAll()

    fun onStateChanged()

    fun onScreenChanged(screenName : String? ,timeStampMicro: Long,milaTiaId : Long)

    fun onScreenChangedSync(screenName : String? ,timeStampMicro: Long,milaTiaId : Long)
}
