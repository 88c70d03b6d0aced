/*
 * Forwards the requested Boolean to the AV state setter's setEnabled and returns its result.
 */
package com.telteno.ucf.antivirus.usecase

import com.telteno.ucf.antivirus.data.AvStateSetter

class SetAvEnabledUseCase constructor(private val avStateSetter: AvStateSetter) : com.telteno.ucf.pedestal.usecase.UseCase<Boolean, Unit>() {

    companion object {}

    override fun execute(o: Boolean) = avStateSetter.setEnabled(o)
}
