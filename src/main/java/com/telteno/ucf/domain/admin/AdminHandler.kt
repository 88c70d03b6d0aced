package com.telteno.ucf.domain.admin

/**
 * Handles device admin events. The SDK's DI graph (ServiceModule) registers it; no caller uses members yet.
 */
class AdminHandler
