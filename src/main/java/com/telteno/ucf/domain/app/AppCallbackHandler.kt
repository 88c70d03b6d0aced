package com.telteno.ucf.domain.app

/**
 * Handles the host app's callbacks. The SDK's DI graph (ServiceModule) registers it; no caller uses members yet.
 */
class AppCallbackHandler
