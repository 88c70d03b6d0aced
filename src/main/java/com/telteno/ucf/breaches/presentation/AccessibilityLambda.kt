/*
 * Builds a phone-kind Callback that carries the fixed label, passes it to the Change's
 * processCallback and returns that call's result.
 */
package com.telteno.ucf.breaches.presentation

import com.telteno.ucf.breaches.model.data.Kind
import com.telteno.ucf.breaches.presentation.results.Callback
import com.telteno.ucf.breaches.presentation.results.Change

internal class AccessibilityLambda(
    private val label: String
) {
    suspend operator fun invoke(change: Change) = change.processCallback(Callback(Kind.PHONE, label))
}
