package com.telteno.ucf.domain.event

/**
 * Provides the service's events. The SDK's DI graph (ServiceModule) registers it; no caller uses members yet.
 */
class EventProvider
