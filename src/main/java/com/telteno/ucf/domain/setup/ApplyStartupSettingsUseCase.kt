package com.telteno.ucf.domain.setup

import com.telteno.ucf.domain.app.StartupSettings
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.usecase.UseCase

/** Applies the [StartupSettings] once the setup succeeded: a build that may not turns off the debug log. */
class ApplyStartupSettingsUseCase : UseCase<StartupSettings, Unit>() {

    override fun execute(input: StartupSettings) {
        if (!input.debugLogging) {
            Logger.setDebug(false)
        }
    }
}
