package com.telteno.ucf.domain.accessibility

import com.telteno.ucf.domain.app.AppLifecycleObserver
import com.telteno.ucf.domain.monitoring.ObservationService

/**
 * Starts the service's observation together with the app lifecycle observer; the SDK's DI graph
 * (ServiceModule) keeps one instance for the app. No caller uses members yet.
 */
class ObservationStarter(
    private val observationService: ObservationService,
    private val lifecycleObserver: AppLifecycleObserver
)
