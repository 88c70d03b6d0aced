/*
 * Declares a Feature that sends and requests JSON values by key or tag, can be connected,
 * disconnected, enabled or disabled and positioned, and also extends MessageListener.
 */
package com.telteno.ucf.pedestal.interfaces

import com.telteno.ucf.pedestal.interfaces.common.MessageListener
import com.telteno.upstream.Subscription
import org.json.JSONObject

interface MessageChannel : Feature,
    MessageListener {
    fun setEnabled(isBlockAppsEnabled: Boolean)
    fun remove(subscriptionId: Subscription)

    fun send(key: String, name: String, value: JSONObject?)
    fun connect()
    fun isEnabled(): Boolean
    fun disconnect()
    fun setPosition(x: Int, y: Int)
    fun setValue(key: String, trackingId: String)

    /**
     * Builds a single JSONObject from any number of arguments of any type.
     */
    fun toJson(vararg args: Any): JSONObject

    fun send(tag: String, value: JSONObject?)

    fun request(key: String, valueJObj: JSONObject?, subscription: Subscription?, flag: Boolean)
}
