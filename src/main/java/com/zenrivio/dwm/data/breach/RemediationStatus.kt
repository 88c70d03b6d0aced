/*
 * Three remediation states, held by Breach and usable as a Filter criterion.
 */
package com.zenrivio.dwm.data.breach

enum class RemediationStatus {
    NOT_SHOWN, SHOWN, ACTED_UPON
}
