/*
 * Forwards the value carried by the given parameters straight to the scan repository's update,
 * returning nothing.
 */
package com.telteno.ucf.scan.usecase

import com.telteno.ucf.pedestal.usecase.UseCase
import com.telteno.ucf.scan.data.ScanRepository

class AccessibilityEventUseCase(private val repository : ScanRepository) : UseCase<AccessibilityEventParams, Unit>() {
    override fun execute(parameters: AccessibilityEventParams) {
        repository.update(parameters.value())
    }

    companion object
}
