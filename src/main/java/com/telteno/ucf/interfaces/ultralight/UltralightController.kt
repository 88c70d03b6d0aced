package com.telteno.ucf.interfaces.ultralight

/**
 * Shows and hides the ultralight overlay. The SDK's DI graph (AccessibilityModule) binds an implementation; no caller uses members yet.
 */
interface UltralightController
