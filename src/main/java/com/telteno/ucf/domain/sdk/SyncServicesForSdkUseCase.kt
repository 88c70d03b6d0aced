/*
 * Ties the use case's LiveData to two sources in turn. execute watches the init state, and on
 * APPLICATION_INIT_COMPLETED it stops watching that state and starts watching doorman fatal
 * errors. Each non-null error code is logged and starts a reset.
 */
package com.telteno.ucf.domain.sdk

import androidx.lifecycle.asLiveData

/**
 * Use case that waits for application initialization to complete and then
 * resets the application whenever Doorman reports a fatal error.
 */
class SyncServicesForSdkUseCase(
    private val resetApplication: ResetApplicationUseCase,
    private val appInitStatus: com.telteno.ucf.interfaces.AppInitStatus,
    private val doorman: com.telteno.ucf.interfaces.Doorman
) :
    com.telteno.ucf.pedestal.usecase.LiveDataUseCase<Unit, Unit>() {

    private fun observeFatalErrors() {
        liveResult().apply {
            // The doorman's flow is converted to LiveData, so it is collected only while
            // liveResult has active observers. Null codes are ignored.
            addSource(doorman.fatalErrors().asLiveData()) { errorCode ->
                if (errorCode != null) {
                    com.telteno.ucf.logging.Logger.error(
                        "SyncServicesForTelteNoSdkUseCase",
                        "Doorman fatal error with code $errorCode reset application"
                    )
                    // The reset is handed to launchDetached instead of being run inside this
                    // observer callback.
                    com.telteno.ucf.pedestal.usecase.launch.UseCaseLauncher
                        .launchDetached(resetApplication.start(Unit))
                }
            }
        }
    }

    override fun execute(params: Unit) {
        liveResult().apply {
            addSource(appInitStatus.state()) {
                when (it) {
                    com.telteno.ucf.interfaces.AppInitStatus.State.APPLICATION_INIT_COMPLETED -> {
                        com.telteno.ucf.pedestal.usecase.threading.MainThreadRunner
                            .post {
                                // Removal is posted to the main thread instead of done inside this
                                // callback.
                                removeSource(appInitStatus.state())
                            }
                        observeFatalErrors()
                    }
                    else -> {}
                }
            }
        }
    }

    companion object
}
