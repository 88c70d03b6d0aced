package com.telteno.ucf.domain.monitoring

/**
 * Registers the device policy callbacks. The SDK's DI graph (ServiceModule) registers it; no caller uses members yet.
 */
class PolicyCallbackRegistrar
