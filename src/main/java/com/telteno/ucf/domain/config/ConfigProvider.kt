package com.telteno.ucf.domain.config

/**
 * Provides the service configuration. The SDK's DI graph (ServiceModule) registers it; no caller uses members yet.
 */
class ConfigProvider
