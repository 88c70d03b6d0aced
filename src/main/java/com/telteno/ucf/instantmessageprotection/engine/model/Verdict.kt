package com.telteno.ucf.instantmessageprotection.engine.model

/**
 * The instant-message engine's verdict object that the SDK registers as a Koin singleton
 * (SettingsModuleRegistrar); built without dependencies.
 */
class Verdict
