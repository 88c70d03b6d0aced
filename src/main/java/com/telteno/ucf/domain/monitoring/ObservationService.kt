package com.telteno.ucf.domain.monitoring

/**
 * Runs the service's observation. The SDK's DI graph (ServiceModule) registers it; no caller uses members yet.
 */
class ObservationService
