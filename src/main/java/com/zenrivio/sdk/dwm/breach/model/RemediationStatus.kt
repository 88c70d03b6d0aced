package com.zenrivio.sdk.dwm.breach.model

/**
 * Types of remediation status.
 */
enum class RemediationStatus {

    /**
     * New monitored breaches and has never been shown to the customer.
     */
    NOT_SHOWN,

    /**
     * Monitored breaches has been at least once till now.
     */
    SHOWN,

    /**
     * Monitored breaches has been acted on by the customer.
     */
    ACTED_UPON;

    companion object{
        /**
         * Matches the enum name ignoring case, so "shown" and "SHOWN" both give SHOWN. Returns
         * null for an empty or unknown value instead of throwing, unlike valueOf.
         */
        fun from(value: String): RemediationStatus?{
            for (status in values()){
                if(status.name.equals(value, true)){
                    return status
                }
            }
            return null
        }
    }
}
