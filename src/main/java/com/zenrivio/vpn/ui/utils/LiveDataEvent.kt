/*
 * Wraps a value so only the first getContentIfNotHandled call receives it; later calls get null.
 */
package com.zenrivio.vpn.ui.utils

class LiveDataEvent<T>(private val content: T) {

    private var handled = false

    fun getContentIfNotHandled(): T? {
        return if (handled) {
            null
        } else {
            handled = true
            content
        }
    }
}
