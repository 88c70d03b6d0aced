package com.zenrivio.onboarding.scan.ui.listeners

import com.zenrivio.onboarding.scan.fw.threats.DeviceThreat
import com.zenrivio.onboarding.scan.ui.model.OnboardThreatOperationType

/**
 * Told when the user picks an action on a threat of the list.
 */
interface OnThreatItemClickListener {
    fun threatItemClickListener(threatOperation: OnboardThreatOperationType, deviceThreat: DeviceThreat)
}
