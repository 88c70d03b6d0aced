package com.telteno.ucf.interfaces.browser

/**
 * Watches the browser in front for pages to check. The SDK's DI graph (AccessibilityModule) binds an implementation; no caller uses members yet.
 */
interface BrowserMonitor
