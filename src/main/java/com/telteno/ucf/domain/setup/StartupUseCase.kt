package com.telteno.ucf.domain.setup

import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.InitializableComponent
import com.telteno.ucf.pedestal.usecase.UseCase

/**
 * Initializes the SDK's components after the setup, in their order. A component that fails is
 * logged and the others are still initialized.
 */
class StartupUseCase(private val components: List<InitializableComponent>) : UseCase<Unit, Unit>() {

    override fun execute(input: Unit) {
        components.forEach { component ->
            try {
                component.initialize()
            } catch (e: Exception) {
                Logger.error(TAG, "Initializing ${component.javaClass.simpleName} failed", e)
            }
        }
    }

    companion object {
        private const val TAG = "StartupUseCase"
    }
}
