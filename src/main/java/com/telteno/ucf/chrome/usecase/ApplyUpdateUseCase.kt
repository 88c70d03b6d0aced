package com.telteno.ucf.chrome.usecase

import com.telteno.ucf.interfaces.chrome.ChromeProtectionRepository
import com.telteno.ucf.pedestal.usecase.UseCase

/**
 * @param myDevice Repository receiving the update.
 */
class ApplyUpdateUseCase(private val myDevice: ChromeProtectionRepository) :
    UseCase<UpdateArguments, Unit>() {

    companion object {}

    /**
     * @param request Request object.
     * Execution function.
     */
    override fun execute(request: UpdateArguments) {
        // The two parts of the arguments are passed in order, first then second; nothing is
        // validated here.
        myDevice.applyUpdate(request.first(), request.second())
    }
}
