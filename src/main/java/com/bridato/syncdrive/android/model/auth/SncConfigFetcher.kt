package com.bridato.syncdrive.android.model.auth

interface SncConfigFetcher {
    /**
     * Fetches the local SNC configuration
     */
    fun fetchLocalConfig()
}
