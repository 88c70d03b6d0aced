package com.telteno.ucf.h.c

import android.util.Patterns

/**
 * Predicate that validates a value against [android.util.Patterns.EMAIL_ADDRESS].
 *
 * Used by the EMAIL field rule.
 */
internal object EmailPredicate : (String) -> Boolean {
    /**
     * Uses matches(), so the whole value must fit the address pattern, not just a substring.
     */
    override fun invoke(value: String): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(value).matches()
}
