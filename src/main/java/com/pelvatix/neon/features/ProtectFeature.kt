/*
 * Base for every protect feature. It gives each subclass a tag plus the digital-secure,
 * identity-secure and insights handles it needs.
 */
package com.pelvatix.neon.features

import com.pelvatix.neon.data.NeonInsights
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl

sealed class ProtectFeature: ProtectFeatureProtocol {

    val TAG: String = "ProtectFeature"
    /**
     * Fetched through getInstance each time a feature is constructed.
     */
    val unifiedDigitalSecureImpl: UnifiedDigitalSecureImpl = UnifiedDigitalSecureImpl.getInstance()
    val unifiedIdentitySecureImpl: UnifiedIdentitySecureImpl = UnifiedIdentitySecureImpl.getInstance()
    val neonInsights: NeonInsights = NeonInsights
}
