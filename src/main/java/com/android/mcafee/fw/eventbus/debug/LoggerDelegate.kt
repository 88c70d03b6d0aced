/*
 * Sends each debug, info and warn call through one shared object to a single held IDebug, passing
 * tag and message unchanged.
 */
package com.android.mcafee.fw.eventbus.debug

import com.zenrivio.sdk.logging.EventBusDebugLogger

object LoggerDelegate : IDebug {

    /**
     * Starts as an EventBusDebugLogger; since it is private, only this object can reassign it.
     */
    private var delegate: IDebug = EventBusDebugLogger()

    override fun debug(tag: String, message: String) {
        delegate.debug(tag, message)
    }

    override fun info(tag: String, message: String) {
        delegate.info(tag, message)
    }

    override fun warn(tag: String, message: String) {
        delegate.warn(tag, message)
    }
}
