/*
 * Declares a synchronous use case with no input and a nullable Boolean result, holding a lateinit
 * repository field.
 */
package com.telteno.ucf.domain.accessibility

import com.telteno.ucf.interfaces.AccessibilityRepository
import com.telteno.ucf.pedestal.usecase.UseCase

class QueryAccessibilityUseCase : UseCase<Unit, Boolean?>() {
    private lateinit var source: AccessibilityRepository

    override fun execute(i: Unit): Boolean? {
        throw NullPointerException()
    }
}
