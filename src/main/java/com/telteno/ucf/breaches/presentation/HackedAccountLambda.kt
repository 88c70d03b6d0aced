/*
 * Wraps the fixed label in a phone-kind Contained result, passes it to the Change's process and
 * returns that call's result.
 */
package com.telteno.ucf.breaches.presentation

import com.telteno.ucf.breaches.model.data.Kind
import com.telteno.ucf.breaches.presentation.results.Change
import com.telteno.ucf.breaches.presentation.results.Contained

internal class HackedAccountLambda(
    private val label: String
) {
    suspend operator fun invoke(change: Change) = change.process(Contained(Kind.PHONE, label))
}
