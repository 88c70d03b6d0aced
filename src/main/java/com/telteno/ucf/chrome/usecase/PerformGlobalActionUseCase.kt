package com.telteno.ucf.chrome.usecase

import com.telteno.ucf.interfaces.chrome.ChromeProtectionRepository
import com.telteno.ucf.pedestal.usecase.UseCase

/**
 * @param myDevice Repository used to trigger the system's global back / home action.
 */
class PerformGlobalActionUseCase(private val myDevice: ChromeProtectionRepository) :
    UseCase<Boolean, Unit>() {

    /**
     * This use case holds no state, so calls are independent of each other.
     */
    companion object {}

    /**
     * @param request True for the global back action, false for the global home action.
     * Execution function.
     */
    override fun execute(request: Boolean) {
        // The flag picks exactly one action per call, and nothing is checked or returned, so a
        // repeated call repeats the action.
        if (request) {
            myDevice.performGlobalBackAction()
        } else {
            myDevice.performGlobalHomeAction()
        }
    }
}
