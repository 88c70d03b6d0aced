package com.telteno.ucf.domain.device

/**
 * Provides the device the service runs on. The SDK's DI graph (ServiceModule) registers it; no caller uses members yet.
 */
class DeviceProvider
