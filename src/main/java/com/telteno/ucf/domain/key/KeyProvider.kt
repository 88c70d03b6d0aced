package com.telteno.ucf.domain.key

/**
 * Provides the service's keys. The SDK's DI graph (ServiceModule) registers it; no caller uses members yet.
 */
class KeyProvider
