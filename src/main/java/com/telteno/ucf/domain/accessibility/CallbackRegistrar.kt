package com.telteno.ucf.domain.accessibility

/**
 * Registers the accessibility service's callbacks. The SDK's DI graph (ServiceModule) registers it; no caller uses members yet.
 */
class CallbackRegistrar
