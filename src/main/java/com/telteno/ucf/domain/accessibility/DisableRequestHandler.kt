package com.telteno.ucf.domain.accessibility

/**
 * Handles a request to switch the device admin off. The SDK's DI graph (ServiceModule) registers it; no caller uses members yet.
 */
class DisableRequestHandler
