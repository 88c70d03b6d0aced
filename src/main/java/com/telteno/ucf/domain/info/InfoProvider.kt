package com.telteno.ucf.domain.info

/**
 * Provides the service information. The SDK's DI graph (ServiceModule) registers it; no caller uses members yet.
 */
class InfoProvider
