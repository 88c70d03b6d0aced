package com.telteno.ucf.domain.option

/**
 * Provides the service options. The SDK's DI graph (ServiceModule) registers it; no caller uses members yet.
 */
class OptionProvider
