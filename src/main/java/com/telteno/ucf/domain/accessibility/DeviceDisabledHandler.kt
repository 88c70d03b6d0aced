package com.telteno.ucf.domain.accessibility

/**
 * Handles the device admin being switched off. The SDK's DI graph (ServiceModule) registers it; no caller uses members yet.
 */
class DeviceDisabledHandler
