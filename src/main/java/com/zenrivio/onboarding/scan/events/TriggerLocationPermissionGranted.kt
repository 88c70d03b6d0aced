package com.zenrivio.onboarding.scan.events

import com.android.mcafee.eventsbus.Event

/**
 * Published when the user has granted the location permission that the Wi-Fi scan needs.
 */
class TriggerLocationPermissionGranted : Event()
