package com.telteno.ucf.instantmessageprotection.model

/**
 * A requirement of instant message protection that is not met: a permission that is missing or
 * whose check failed, for the contacts and for the accessibility service.
 */
sealed class FsAccessibilityService {
    sealed class Contacts : FsAccessibilityService() {
        data object PermissionMissing : Contacts()
        data object CheckFailed : Contacts()
    }

    sealed class Accessibility : FsAccessibilityService() {
        data object PermissionMissing : Accessibility()
        data object CheckFailed : Accessibility()
    }
}
