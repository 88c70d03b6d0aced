/*
 * Runs sanitizers in the order they were added, passing each output to the next; null sanitizers
 * are skipped, and a null result stops the chain and is returned.
 */
package com.instabug.apm.sanitization

class CompositeSanitizer<T> : Sanitizer<T> {
    private val sanitizers: MutableList<Sanitizer<T>> = mutableListOf()

    fun addSanitizer(sanitizer: Sanitizer<T>?) {
        if (sanitizer == null) return
        sanitizers.add(sanitizer)
    }

    override fun sanitize(item: T): T? {
        var sanitized: T? = item
        for (sanitizer in sanitizers) {
            sanitized?.let {
                sanitized = sanitizer.sanitize(it)
            } ?: break
        }
        return sanitized
    }
}
