package com.telteno.ucf.pedestal.interfaces.prefs

/**
 * The pedestal's stored preferences. The SDK's DI graph (AccessibilityModule) binds an implementation; no caller uses members yet.
 */
interface PedestalPreferences
