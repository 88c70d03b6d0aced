package com.telteno.ucf.interfaces

/**
 * Controls the app's accessibility service. The SDK's DI graph (AccessibilityModule) binds an implementation; no caller uses members yet.
 */
interface AccessibilityServiceController
