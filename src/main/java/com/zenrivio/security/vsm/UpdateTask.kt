package com.zenrivio.security.vsm

/**
 * This is the handle returned by VirusScan.update.
 */
interface UpdateTask {

    /**
     * get state of current task
     *
     */
    val state: UpdateState?

    /**
     * cancel current task
     *
     */
    fun cancel()
}
