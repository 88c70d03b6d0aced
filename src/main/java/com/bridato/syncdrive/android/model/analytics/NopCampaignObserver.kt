package com.bridato.syncdrive.android.model.analytics

import com.minonia.android.analytics.api.Campaign
import com.minonia.android.analytics.api.CampaignObserver

class NopCampaignObserver : CampaignObserver {
    override fun observe(campaign: List<Campaign?>) {

    }

    override fun observerIdentifier(): String {
        return ""
    }

    override val isFeatureEnabled: Boolean
        get() = false
}
