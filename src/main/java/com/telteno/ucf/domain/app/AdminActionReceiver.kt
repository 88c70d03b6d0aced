package com.telteno.ucf.domain.app

/**
 * Receives device admin actions for the app. The SDK's DI graph (ServiceModule) registers it; no caller uses members yet.
 */
class AdminActionReceiver
