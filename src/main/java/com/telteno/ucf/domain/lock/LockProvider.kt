package com.telteno.ucf.domain.lock

/**
 * Provides the device lock state. The SDK's DI graph (ServiceModule) registers it; no caller uses members yet.
 */
class LockProvider
