/*
 * Stands in for the identity insurance feature when it is not in the build. Each customer
 * operation returns a one-item cold flow with a NotActive("Not included in build") error. Each
 * operation uses its own error type: create, delete, get or update. featureState is fixed at
 * NotLicensed.
 */
package com.telteno.sdk.fssdk.internal.identityinsurance

import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.IdentityInsuranceCreateError
import com.telteno.sdk.fssdk.IdentityInsuranceCustomerInfo
import com.telteno.sdk.fssdk.IdentityInsuranceDeleteError
import com.telteno.sdk.fssdk.IdentityInsuranceGetError
import com.telteno.sdk.fssdk.IdentityInsurancePersonalInfo
import com.telteno.sdk.fssdk.IdentityInsuranceSdk
import com.telteno.sdk.fssdk.IdentityInsuranceUpdateError
import com.telteno.sdk.fssdk.SdkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

internal class NotIncludedIdentityInsuranceSdk: IdentityInsuranceSdk {
    override val featureState: StateFlow<Feat.State<Feat.InitializationError>> = MutableStateFlow(
        Feat.State.NotLicensed)

    /**
     * personalInfo is ignored and nothing is stored, so a later getCustomer or updateCustomer
     * still fails with NotActive.
     */
    override fun createCustomer(
        personalInfo: IdentityInsurancePersonalInfo
    ): Flow<SdkResult<IdentityInsuranceCustomerInfo, IdentityInsuranceCreateError>> {
        return flowOf(
            SdkResult.Error(IdentityInsuranceCreateError.NotActive("Not included in build"))
        )
    }

    override fun deleteCustomer(): Flow<SdkResult<Unit, IdentityInsuranceDeleteError>> {
        return flowOf(
            SdkResult.Error(IdentityInsuranceDeleteError.NotActive("Not included in build"))
        )
    }

    /**
     * This fails even after createCustomer, because the class keeps no customer data.
     */
    override fun getCustomer(): Flow<SdkResult<IdentityInsuranceCustomerInfo, IdentityInsuranceGetError>> {
        return flowOf(
            SdkResult.Error(IdentityInsuranceGetError.NotActive("Not included in build"))
        )
    }

    override fun updateCustomer(
        personalInfo: IdentityInsurancePersonalInfo
    ): Flow<SdkResult<IdentityInsuranceCustomerInfo, IdentityInsuranceUpdateError>> {
        return flowOf(
            SdkResult.Error(IdentityInsuranceUpdateError.NotActive("Not included in build"))
        )
    }
}
