package com.telteno.ucf.domain.accessibility

/**
 * Handles a change of the device password. The SDK's DI graph (ServiceModule) registers it; no caller uses members yet.
 */
class PasswordChangeHandler
