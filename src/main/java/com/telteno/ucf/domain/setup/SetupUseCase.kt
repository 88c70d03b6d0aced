package com.telteno.ucf.domain.setup

import android.os.Build
import com.telteno.ucf.core.startup.SdkVersions
import com.telteno.ucf.domain.app.SetupConfiguration
import com.telteno.ucf.interfaces.ActivationStorage
import com.telteno.ucf.interfaces.StartupDependency
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.core.diagnostics.DiagnosticsSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Sets the SDK up for the running build: emits [SetupState.InProgress], checks that the stored
 * data fits this build and device, then records the build and emits [SetupState.Started], or
 * [SetupState.InitializationError] with the first check that failed.
 */
class SetupUseCase(
    private val activation: ActivationStorage,
    private val startupDependency: StartupDependency,
) {

    operator fun invoke(configuration: SetupConfiguration): Flow<SetupState> = flow {
        emit(SetupState.InProgress)
        val failure = DiagnosticsSource.measure(MEASUREMENT) { check(configuration) }
        if (failure != null) {
            Logger.error(TAG, "Setup of ${configuration.productName} failed: $failure")
            emit(SetupState.InitializationError(failure))
            return@flow
        }
        Logger.setDebug(configuration.logLevels.split(';').any { it.trim() == "D" })
        activation.sdkVersion = SdkVersions.buildNumber(configuration.version)
        activation.lastKnownOsApiVersion = Build.VERSION.SDK_INT
        Logger.info(TAG, "${configuration.productName} ${configuration.version} (${configuration.buildType}) set up")
        emit(SetupState.Started)
    }.flowOn(Dispatchers.IO)

    /** The first reason why the SDK cannot start, or null when it can. */
    private fun check(configuration: SetupConfiguration): SetupFailure? {
        val build = SdkVersions.buildNumber(configuration.version)
        val storedBuild = activation.sdkVersion
        return when {
            // The data was written by a newer build than this one.
            storedBuild > build -> SetupFailure.Downgrade
            // The OS went back to an older API level, or the SDK's folder cannot be written.
            activation.lastKnownOsApiVersion > Build.VERSION.SDK_INT -> SetupFailure.DataValidity
            !startupDependency.isReady() -> SetupFailure.DataValidity
            configuration.customizationCode.isBlank() -> SetupFailure.ResourceMissing(CUSTOMIZATION_CODE)
            // An activation was recorded but no setup ever completed after it.
            activation.isActivated && storedBuild == 0 -> SetupFailure.ActivationInterrupted
            else -> null
        }
    }

    companion object {
        private const val TAG = "SetupUseCase"
        private const val MEASUREMENT = "sdk_setup"
        const val CUSTOMIZATION_CODE = "TELTENO_SDK_CUSTOMIZATION_CODE"
    }
}
