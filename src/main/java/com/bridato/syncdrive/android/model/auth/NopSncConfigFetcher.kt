package com.bridato.syncdrive.android.model.auth

import javax.inject.Inject

class NopSncConfigFetcher @Inject constructor() : SncConfigFetcher {

    override fun fetchLocalConfig() {
        // Intentionally empty.
    }
}
