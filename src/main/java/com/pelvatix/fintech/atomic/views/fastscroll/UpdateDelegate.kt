/*
 * A property delegate that stores a value and calls update on each assignment after the first.
 * Reading it before any assignment throws. The onUpdate helpers build one from a callback that
 * either takes the new value or takes none.
 */
package com.pelvatix.fintech.atomic.views.fastscroll

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class UpdateDelegate<T>(val update: (new: T) -> Unit) : ReadWriteProperty<Any?, T> {

    var value: T? = null
    var set = false

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return if (set) value as T
        else throw IllegalStateException("Property ${property.name} should be initialized before get.")
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val wasSet = set
        set = true
        this.value = value
        // The first assignment only initializes the value, so update is skipped then.
        if (wasSet)
            update(value)
    }
}

internal fun <T> onUpdate(update: (new: T?) -> Unit): UpdateDelegate<T?> =
    UpdateDelegate(update)

internal fun <T> onUpdate(update: () -> Unit): UpdateDelegate<T> =
    UpdateDelegate { update.invoke() }
