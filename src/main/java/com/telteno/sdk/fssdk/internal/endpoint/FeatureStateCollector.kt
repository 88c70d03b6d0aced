/*
 * Maps device-admin events carrying a FeatureStatus onto the receiver's feature state, which each
 * DisableRequested event overwrites. Any other event kind leaves the state untouched and is passed
 * to AppKeyTypes.w with a message and tag.
 */
package com.telteno.sdk.fssdk.internal.endpoint

import com.telteno.sdk.fssdk.internal.epp.EndpointProtectionImpl
import com.bea.xml.stream.AppKeyTypes
import com.telteno.sdk.fssdk.Feat
import com.telteno.ucf.interfaces.FeatureStatus
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.FlowCollector

internal class FeatureStateCollector(private val receiver: EndpointProtectionImpl) :
        FlowCollector<DeviceAdminEvents.Event<out FeatureStatus>> {
    override suspend fun emit(value: DeviceAdminEvents.Event<out FeatureStatus>) {
        if (value is DeviceAdminEvents.Event.DisableRequested) {
            // The when is an expression over the enum with no else branch, so adding a
            // FeatureStatus constant breaks compilation until it is mapped here.
            receiver.featureStateSource.value = when (value.value()) {
                FeatureStatus.ACTIVE -> Feat.State.Active
                FeatureStatus.PROVISIONED -> Feat.State.NotInitialized
                FeatureStatus.ENABLED -> Feat.State.Initialized
                // AVAILABLE and NOT_AVAILABLE both become NotLicensed, so callers cannot tell
                // these two statuses apart.
                FeatureStatus.AVAILABLE -> Feat.State.NotLicensed
                FeatureStatus.NOT_AVAILABLE -> Feat.State.NotLicensed
            }
        } else {
            AppKeyTypes.w(
                    value,
                    "Unimplemented result from feature state usecase ",
                    "EndpointProtectionImpl"
            )
        }
    }
}
