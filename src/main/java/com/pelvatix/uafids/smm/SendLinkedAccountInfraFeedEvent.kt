package com.pelvatix.uafids.smm

import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.model.events.EventSMMRiskSummary
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType
import com.pelvatix.uafinfra.tpdApis.utils.Utils

// Reports the number of linked accounts as an SMM risk summary feed event; the completion is ignored
internal suspend fun sendLinkedAccountInfraFeedEvent(count: Int) {
    // A count of 0 reports the flag as false and any other count as true; for example, 3 accounts
    // send (true, now, 3).
    UnifiedInfraServicesImpl.getInstance().updateFeeds(UnifiedIdentitySecureImpl.DEVICE_ID,
        UpdateFeedType.EVENT_SMM_RISK_SUMMARY,
        EventSMMRiskSummary(
            count != 0,
            Utils.currentTimestamp,
            count
        )
    ) { }
}
