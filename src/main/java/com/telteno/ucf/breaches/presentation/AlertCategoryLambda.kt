/*
 * Wraps the fixed label in an Interrupt, passes it to the Change's interrupt and returns that
 * call's result.
 */
package com.telteno.ucf.breaches.presentation

import com.telteno.ucf.breaches.presentation.results.Change
import com.telteno.ucf.breaches.presentation.results.Interrupt

internal class AlertCategoryLambda(
    private val label: String
) {
    suspend operator fun invoke(change: Change) = change.interrupt(Interrupt(label))
}
