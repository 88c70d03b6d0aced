/*
 * Suspending boolean inversion for places that expect a suspend (Boolean) -> Boolean transform.
 */
package com.telteno.ucf.accounts.repository

internal val negate: suspend (Boolean) -> Boolean = {
    !it
}
