package com.telteno.ucf.smsprotection.internal.store

import kotlin.collections.ArrayDeque
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate holding a deque that is trimmed to at most [capacity] items,
 * dropping the oldest ones first.
 */
internal class BoundedDequeDelegate<T>(
    private val capacity: Int,
) : ReadWriteProperty<Any?, ArrayDeque<T>> {

    /**
     * Capacity is only an initial size hint here; the bound comes from the trimming loops.
     */
    private var items: ArrayDeque<T> = ArrayDeque(capacity)

    override fun getValue(thisRef: Any?, property: KProperty<*>): ArrayDeque<T> {
        // Trimming happens on every read, so a caller that adds past capacity sees the excess
        // dropped only at its next access.
        while (items.size > capacity) {
            items.removeFirst()
        }
        return items
    }

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: ArrayDeque<T>,
    ) {
        items = value
        while (items.size > capacity) {
            items.removeFirst()
        }
    }
}
