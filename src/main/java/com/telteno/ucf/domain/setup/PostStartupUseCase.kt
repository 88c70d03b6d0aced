package com.telteno.ucf.domain.setup

import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.lifecycle.StartableComponent
import com.telteno.ucf.pedestal.usecase.UseCase

/**
 * Starts the SDK's background components once the startup is done. A component that fails is
 * logged and the others are still started.
 */
class PostStartupUseCase(private val components: List<StartableComponent>) : UseCase<Unit, Unit>() {

    override fun execute(input: Unit) {
        components.forEach { component ->
            try {
                component.start()
            } catch (e: Exception) {
                Logger.error(TAG, "Starting ${component.javaClass.simpleName} failed", e)
            }
        }
    }

    companion object {
        private const val TAG = "PostStartupUseCase"
    }
}
