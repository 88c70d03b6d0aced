package com.telteno.ucf.domain.result

/**
 * Provides the service's results. The SDK's DI graph (ServiceModule) registers it; no caller uses members yet.
 */
class ResultProvider
