package com.telteno.ucf.interfaces.ultralight

/**
 * The state of the ultralight overlay. The SDK's DI graph (AccessibilityModule) binds an implementation; no caller uses members yet.
 */
interface UltralightStatus
