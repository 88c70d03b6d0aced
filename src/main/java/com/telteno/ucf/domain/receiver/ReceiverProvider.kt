package com.telteno.ucf.domain.receiver

/**
 * Provides the service's receivers. The SDK's DI graph (ServiceModule) registers it; no caller uses members yet.
 */
class ReceiverProvider
