package com.telteno.ucf.domain.process

/**
 * Provides the list of running processes. The SDK's DI graph (ServiceModule) registers it; no caller uses members yet.
 */
class ProcessListProvider
