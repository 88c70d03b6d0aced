/*
 * Contract for starting and stopping a group of listeners as one unit.
 */
package com.minonia.android.util.listeners

interface ListenersManager {
    fun listen()
    fun forget()
}
