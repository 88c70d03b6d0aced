package com.zenrivio.vpn.provider

import kotlinx.coroutines.flow.Flow

/**
 * Supplies the token the VPN client authenticates with; the flow emits it once.
 */
interface VPNTokenProvider {
    fun getVPNToken(): Flow<String>
}
