/*
 * Handles the SDK's available-platforms flow by writing into state the caller supplies. An Error
 * is logged and placed in the shared error holder. Success maps each SDK platform type to the
 * app's type and adds an item with that type and its display name to availablePlatformsLocal. It
 * then publishes that list through manager.availablePlatforms. Loading does nothing beyond the
 * debug line that every emission gets.
 */
package com.pelvatix.uafids.smm

import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.SocialMediaMonitoringAccountError
import com.telteno.sdk.fssdk.SocialMediaPlatformType
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class AvailablePlatformsCollector(
    private val error: Ref.ObjectRef<SocialMediaMonitoringAccountError?>,
    private val manager: UAFSocialMediaPlatformManagerImpl,
    private val availablePlatformsLocal: MutableList<SocialMediaMonitoringMappedPlatformsItem>
) :
    FlowCollector<SdkResult<List<SocialMediaPlatformType>, SocialMediaMonitoringAccountError>> {
    override suspend fun emit(value: SdkResult<List<SocialMediaPlatformType>, SocialMediaMonitoringAccountError>) {
        Timber.tag("UAFSocialMediaPlatformManager").d(value.toString())

        when (value) {
            is SdkResult.Error -> {
                logError("3002", value.error.toString())
                // The holder is only ever set here, never cleared, so a later Success does not
                // reset it.
                error.element = value.error
            }

            is SdkResult.Loading -> {}
            is SdkResult.Success -> {
                logInfo("3002", "getAvailableSocialMediaPlatforms size ${value.data.size}")

                // The local list is never cleared here, so a second Success appends its platforms
                // after those already added.
                value.data.forEach {
                    it.run {
                        this.convertToUAFSocialMediaMonitoringPlatformType().also { mappedType ->
                            availablePlatformsLocal.add(
                                SocialMediaMonitoringMappedPlatformsItem(
                                    mappedType,
                                    mappedType.displayName
                                )
                            )
                        }
                    }
                }

                manager.availablePlatforms.value = availablePlatformsLocal

                Timber.tag("UAFSocialMediaPlatformManager")
                    .d("Available social media platforms size is after parsing ${manager.availablePlatforms.value.size}")
            }
        }
    }
}
