package com.telteno.ucf.breaches.presentation.results

import com.telteno.ucf.breaches.model.data.Item
import com.telteno.ucf.breaches.model.data.Kind

/** A result of a step of the breaches flow: a label and, when there is one, its payload. */
class Holder<out T>(private val label: String, private val payload: T?) {
    fun label(): String = label
    fun payload(): T? = payload
}

/** Whether a switch is on. */
class Toggle(private val enabled: Boolean) {
    fun enabled(): Boolean = enabled
}

/** A detail text. */
class Detail(private val detail: String?) {
    fun detail(): String? = detail
}

/** A step that only marks that it happened. */
class Flag(val set: Boolean = true)

/** The names of the services that took part. */
class ServiceInfos(val names: List<String>)

/** The items that a connected service returned. */
class Connection(private val items: List<Item>) {
    fun items(): List<Item> = items
}

/** A callback asked for an item of [kind]. */
data class Callback(val kind: Kind, val label: String)

/** An interruption of the flow. */
data class Interrupt(val label: String)

/** An item of [kind] found in a breach. */
data class Contained(val kind: Kind, val label: String)
