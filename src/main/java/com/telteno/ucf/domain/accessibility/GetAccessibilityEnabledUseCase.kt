/*
 * Reads the accessibility-enabled flag from the repository on each execute call and passes a null
 * result through unchanged.
 */
package com.telteno.ucf.domain.accessibility

import com.telteno.ucf.interfaces.AccessibilityRepository
import com.telteno.ucf.pedestal.usecase.UseCase

class GetAccessibilityEnabledUseCase(private val source: AccessibilityRepository) : UseCase<Unit, Boolean?>() {
    override fun execute(i: Unit): Boolean? {
        return source.isAccessibilityEnabled()
    }
}
