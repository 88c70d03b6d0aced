package com.shared.entity.query.types

/**
 * Selects the stored items of type [T] that [matches] accepts.
 */
fun interface Query<T> {
    fun matches(item: T): Boolean
}
