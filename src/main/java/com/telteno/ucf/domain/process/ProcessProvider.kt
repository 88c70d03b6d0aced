package com.telteno.ucf.domain.process

/**
 * Provides the running process. The SDK's DI graph (ServiceModule) registers it; no caller uses members yet.
 */
class ProcessProvider
