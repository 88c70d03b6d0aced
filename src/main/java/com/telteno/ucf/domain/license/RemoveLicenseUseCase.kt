/*
 * Declares a UseCase that uses Unit as both its request and result type, with execute overridden
 * as public.
 */
package com.telteno.ucf.domain.license

import com.telteno.ucf.domain.app.ExecutorsContainer
import com.telteno.ucf.pedestal.usecase.UseCase

class RemoveLicenseUseCase : UseCase<Unit, Unit>() {

    companion object {}

    private lateinit var executorsContainer: ExecutorsContainer


    public override fun execute(action: Unit) {
        // Always fails.
        throw NullPointerException()
    }


}
