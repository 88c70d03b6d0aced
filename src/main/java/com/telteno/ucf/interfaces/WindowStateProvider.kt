package com.telteno.ucf.interfaces

/**
 * Provides the state of the window in front. The SDK's DI graph (AccessibilityModule) binds an implementation; no caller uses members yet.
 */
interface WindowStateProvider
