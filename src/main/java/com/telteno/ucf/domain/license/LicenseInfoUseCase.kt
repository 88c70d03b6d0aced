/*
 * Derives the subscription licence from GroupDataObserver's LiveData. The LiveData is turned into
 * a Flow, and each loaded group becomes a LicenseInfo built from the group's securitySubscription
 * status and expiry date. A failure passes through unchanged, so collectors see the same Failure
 * the observer produced, including the one it sends before the group is loaded.
 */
package com.telteno.ucf.domain.license

import androidx.lifecycle.asFlow
import com.telteno.ucf.domain.devices.GroupDataObserver
import com.telteno.ucf.pedestal.interfaces.frea.FreaGroupData
import com.telteno.ucf.pedestal.interfaces.result.DataResult
import com.telteno.ucf.pedestal.interfaces.subscription.SubscriptionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The security subscription's licence, from the account's family group, on each change. */
class LicenseInfoUseCase(private val groupData: GroupDataObserver) {

    /**
     * asFlow observes the LiveData only while the flow is collected and starts with its current
     * value if one is set.
     */
    fun observe(input: Unit): Flow<DataResult<LicenseInfo>> =
        groupData.groupData().asFlow().map { result ->
            when (result) {
                is DataResult.Success -> DataResult.Success(
                    LicenseInfo(
                        SubscriptionState(
                            result.data.securitySubscription.status.toStatus(),
                            result.data.securitySubscription.expiryDate
                        )
                    )
                )
                is DataResult.Failure -> result
            }
        }

    /**
     * The when has no else branch, so it must name every LicenseStatus; a new status breaks the
     * build here until it is mapped.
     */
    @Suppress("DEPRECATION")
    private fun FreaGroupData.LicenseStatus.toStatus(): SubscriptionState.Status = when (this) {
        FreaGroupData.LicenseStatus.VALID_CONTINUOUS -> SubscriptionState.Status.ValidContinuous
        FreaGroupData.LicenseStatus.VALID_PREDEFINED -> SubscriptionState.Status.ValidPredefined
        FreaGroupData.LicenseStatus.SUSPENDED -> SubscriptionState.Status.Suspended
        // EXPIRING maps to ExpiresSoon and UNKNOWN to Undefined. The other names match one to one.
        FreaGroupData.LicenseStatus.EXPIRING -> SubscriptionState.Status.ExpiresSoon
        FreaGroupData.LicenseStatus.EXPIRED -> SubscriptionState.Status.Expired
        FreaGroupData.LicenseStatus.UNKNOWN -> SubscriptionState.Status.Undefined
    }
}
