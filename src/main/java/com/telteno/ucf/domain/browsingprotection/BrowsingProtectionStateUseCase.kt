package com.telteno.ucf.domain.browsingprotection

import com.telteno.ucf.domain.securebrowsing.SecureBrowsingFeatureStateUseCase
import com.telteno.ucf.interfaces.FeatureState

/** Status of browsing protection. */
class BrowsingProtectionStateUseCase(feature: FeatureState) : SecureBrowsingFeatureStateUseCase(feature)
