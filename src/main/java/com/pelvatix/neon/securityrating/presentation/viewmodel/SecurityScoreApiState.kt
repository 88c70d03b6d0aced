/*
 * Names three progress stages: not started, completing and completed.
 */
package com.pelvatix.neon.securityrating.presentation.viewmodel

enum class SecurityScoreApiState {
    COMPLETED,
    NOT_STARTED,
    COMPLETING
}
