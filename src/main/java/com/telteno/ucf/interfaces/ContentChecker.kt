package com.telteno.ucf.interfaces

/**
 * Checks the content the browser shows. The SDK's DI graph (AccessibilityModule) binds an implementation; no caller uses members yet.
 */
interface ContentChecker
