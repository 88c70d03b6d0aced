package com.telteno.ucf.smsprotection.core

/**
 * The SMS protection service object that the SDK registers as a Koin singleton
 * (AccessibilityModuleRegistrar); it is built without dependencies, so it can be resolved before
 * any other binding is ready.
 */
class SmsProtectionService
