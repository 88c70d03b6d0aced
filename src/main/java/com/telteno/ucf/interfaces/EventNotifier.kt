package com.telteno.ucf.interfaces

/**
 * Notifies the app of accessibility events. The SDK's DI graph (AccessibilityModule) binds an implementation; no caller uses members yet.
 */
interface EventNotifier
