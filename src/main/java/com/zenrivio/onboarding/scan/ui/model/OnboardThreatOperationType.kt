package com.zenrivio.onboarding.scan.ui.model

/**
 * The actions a user can take on a threat in the onboarding threat list.
 */
enum class OnboardThreatOperationType {
    THREAT_INFO, UNINSTALL_APP, TRUST_APP, DELETE_FILE
}
