/*
 * Sends a key phrase creation summary feed when the PIM insight exists but is not activated and
 * the identity vault exists. The vault state flow is collected. Each Success value other than
 * DoesNotExist calls updateFeeds with the device ID, marking the master password as created at the
 * current timestamp, with an empty completion callback. A missing or activated insight, or a
 * non-Success result, sends nothing.
 */
package com.pelvatix.neon.utils

import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.data.NeonInsights
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.model.UAFVaultState
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.model.events.EventKeyphraseCreationSummary
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType
import com.pelvatix.uafinfra.tpdApis.utils.Utils

suspend fun checkAndSendKeyPhraseCreateEvent() {
    val pimInsight = NeonInsights.getInsight(FeatureId.pimId)
    pimInsight?.let {
        if (!it.activated) {
            // collect suspends until the vault state flow completes, and each qualifying emission
            // sends its own feed.
            UnifiedIdentitySecureImpl.getInstance().getVaultState(NeonApplication.appContext).collect {
                if (it is UnifiedIdentitySecureResult.Success) {
                    if (it.data != UAFVaultState.DoesNotExist) {
                        UnifiedInfraServicesImpl.getInstance().updateFeeds(
                            UnifiedIdentitySecureImpl.DEVICE_ID,
                            UpdateFeedType.EVENT_KEYPHRASE_CREATION_SUMMARY,
                            model = EventKeyphraseCreationSummary(
                                masterPasswordCreated = true, // Indicates the user has created their Key Phrase
                                masterPasswordCreatedTime = Utils.currentTimestamp
                            ),
                        ) {
                        }
                    }
                }
            }
        }
    }
}
