package com.telteno.ucf.interfaces

/**
 * The VPN's app bypass settings that the selectable-apps list is built for. No caller uses
 * members yet.
 */
interface VpnBypassConfig
