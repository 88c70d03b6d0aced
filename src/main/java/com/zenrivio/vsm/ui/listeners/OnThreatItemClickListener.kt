package com.zenrivio.vsm.ui.listeners

import com.zenrivio.vsm.fw.scan.model.BaseThreat
import com.zenrivio.vsm.ui.model.ThreatOperationType

/**
 * Told when the user picks an action on a threat of the threat list or the trusted list;
 * position is the item's place in the adapter.
 */
interface OnThreatItemClickListener {
    fun threatItemClickListener(threatOperation: ThreatOperationType, threat: BaseThreat, position: Int)
}
