package com.telteno.ucf.feature.api

/**
 * Turns the SDK's protection features on and off as their state requires. The SDK's DI graph (AccessibilityModule) binds an implementation; no caller uses members yet.
 */
interface FeatureController
