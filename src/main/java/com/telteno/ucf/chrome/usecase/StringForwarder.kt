package com.telteno.ucf.chrome.usecase

import com.telteno.ucf.interfaces.chrome.ChromeProtectionRepository
import com.telteno.ucf.pedestal.usecase.UseCase

/**
 * @param myDevice Repository receiving the string.
 */
class StringForwarder(private val myDevice: ChromeProtectionRepository) :
    UseCase<String, Unit>() {

    companion object {}

    /**
     * @param request Request object.
     * Execution function.
     */
    override fun execute(request: String) {
        // The string goes to the repository unchanged, empty strings included.
        myDevice.submitString(request)
    }
}
