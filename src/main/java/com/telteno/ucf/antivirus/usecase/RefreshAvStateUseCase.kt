/*
 * Passes a refresh request straight to the AV state setter and returns whatever refresh gives
 * back.
 */
package com.telteno.ucf.antivirus.usecase

import com.telteno.ucf.antivirus.data.AvStateSetter

class RefreshAvStateUseCase constructor(private val avStateSetter: AvStateSetter) : com.telteno.ucf.pedestal.usecase.UseCase<Unit, Unit?>() {

    companion object {}

    override fun execute(o: Unit): Unit? = avStateSetter.refresh()
}
