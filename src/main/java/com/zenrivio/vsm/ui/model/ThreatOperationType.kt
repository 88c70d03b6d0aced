package com.zenrivio.vsm.ui.model

/**
 * The actions a user can take on a threat in the threat list and the trusted list.
 */
enum class ThreatOperationType {
    THREAT_INFO, UNINSTALL_APP, DISABLE_APP, TRUST_APP, DELETE_FILE, KEEP_FILE, REMOVE_THREAT
}
