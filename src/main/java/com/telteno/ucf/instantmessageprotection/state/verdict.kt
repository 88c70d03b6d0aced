/*
 * Lists six states, from not available to active, with an empty companion.
 */
package com.telteno.ucf.instantmessageprotection.state

enum class verdict {
    NOT_AVAILABLE,
    PROVISIONED,
    DISABLED,
    MISSING_SERVICE_DECLARATION,
    MISSING_PERMISSIONS,
    ACTIVE;

    companion object
}
