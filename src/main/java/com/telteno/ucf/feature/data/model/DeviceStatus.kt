package com.telteno.ucf.feature.data.model

/** The status of the current device, as the feature repository reports it. */
class DeviceStatus
