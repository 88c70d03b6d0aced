package com.zenrivio.ga.fw

/** Told how a referrer fetch ended. */
interface GAReferrerListener {

    /** Why a fetch failed, after the install-referrer service's answers. */
    enum class ReferralCode {
        FEATURE_NOT_SUPPORTED,
        SERVICE_UNAVAILABLE,
        SERVICE_DISCONNECTED,
        DEVELOPER_ERROR,
        PERMISSION_ERROR,
        UNKNOWN
    }

    fun onGAFetchFailed(referralCode: ReferralCode)

    fun onGAReferrerCompleted(gaReferrerDetail: GAReferrerDetail?)
}
