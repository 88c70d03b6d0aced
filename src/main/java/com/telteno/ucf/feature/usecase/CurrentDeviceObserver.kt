/*
 * Exposes the feature repository's device status flow unchanged, with no availability check and no
 * dispatcher of its own.
 */
package com.telteno.ucf.feature.usecase

import com.telteno.ucf.feature.data.FeatureRepository
import com.telteno.ucf.feature.data.model.DeviceStatus
import kotlinx.coroutines.flow.Flow

class CurrentDeviceObserver(private val repository: FeatureRepository) {
    fun observeCurrentDevice(): Flow<DeviceStatus> =
        repository.observeDeviceStatus()
}
