package com.telteno.ucf.smsprotection.request

/**
 * A command that SMS protection carries out through its provider.
 */
interface SmsProtectionCommand
