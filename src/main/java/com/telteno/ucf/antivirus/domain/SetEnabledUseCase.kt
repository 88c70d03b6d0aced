/*
 * Passes an on/off flag straight to the repository's setEnabled, adding no checks and returning
 * nothing.
 */
package com.telteno.ucf.antivirus.domain

import com.telteno.ucf.antivirus.data.AntivirusRepository

public class SetEnabledUseCase(
    private val repository: AntivirusRepository
) : com.telteno.ucf.pedestal.usecase.UseCase<Boolean, Unit>() {

    override fun execute(parameter: Boolean) {
        repository.setEnabled(parameter)
    }

    companion object
}
