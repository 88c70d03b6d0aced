package com.telteno.ucf.domain.app

/**
 * Observes the host app's lifecycle. The SDK's DI graph (ServiceModule) registers it; no caller uses members yet.
 */
class AppLifecycleObserver
