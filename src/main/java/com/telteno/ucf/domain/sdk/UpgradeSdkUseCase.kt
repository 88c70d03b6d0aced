/*
 * Finishes an SDK upgrade when collected. After a Loading event it checks whether the install was
 * upgraded or migrated, rejects originals older than the minimum version, and notifies each
 * listener. It then records the current version and version name in the store before emitting
 * Success.
 */
package com.telteno.ucf.domain.sdk

import com.telteno.ucf.domain.initialization.UpgradeError
import com.telteno.ucf.domain.initialization.UpgradeUseCase
import com.telteno.ucf.interfaces.SdkVersionStore
import com.telteno.ucf.log.Logger
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.interfaces.upgrade.SdkVersionInfo
import com.telteno.ucf.pedestal.interfaces.upgrade.UpgradeListener
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class UpgradeSdkUseCase(
    private val repository: SdkVersionStore,
    private val deviceState: SdkVersionInfo,
    private val receivers: List<UpgradeListener>,
    dispatcher: CoroutineDispatcher,
) : UpgradeUseCase(dispatcher) {

    override fun execute(param: Unit): Flow<DeviceAdminEvents<Unit, UpgradeError>> {
        deviceState.apply {
            // This is a cold flow: nothing runs until it is collected, and each collection repeats
            // the checks and the listener calls.
            return flow {
                emit(DeviceAdminEvents.Loading())

                val shouldUpgrade =
                    deviceState.isUpgraded() || deviceState.isMigrated()

                if (shouldUpgrade) {
                    // For example, an original version of 9999999 is below 10000000, so the flow
                    // ends with Unsupported before any listener runs or the stored version
                    // changes.
                    if (deviceState.originalVersion() < MINIMUM_UPGRADABLE_VERSION) {
                        Logger.error(
                            "UpgradeForTelteNoSdkUseCase",
                            "Original SDK version is too old, need reset"
                        )
                        emit(DeviceAdminEvents.Failure(UpgradeError.Unsupported))
                        return@flow
                    }

                    for (listener in receivers) {
                        listener.onUpgrade(deviceState)
                    }
                }

                // Reached on fresh installs as well as upgrades; only the unsupported branch skips
                // it.
                repository.setVersion(deviceState.currentVersion())
                repository.setVersionName(deviceState.currentVersionName())
                emit(DeviceAdminEvents.Success(Unit))
            }
        }
    }

    companion object {
        // Original SDK versions below this cannot be upgraded and need a reset.
        private const val MINIMUM_UPGRADABLE_VERSION = 10000000
    }
}
