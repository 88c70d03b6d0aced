package com.telteno.ucf.feature.data

/** The device admin of the feature: [prepareDisable] readies it for [disable]. */
interface DeviceAdminRepository {
    fun prepareDisable()

    fun disable()
}
