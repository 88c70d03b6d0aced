/*
 * Declares the customer operations for the identity-insurance feature. Each returns a Flow of
 * SdkResult that pairs a success value with an error type specific to that operation.
 */
package com.telteno.sdk.fssdk

import kotlinx.coroutines.flow.Flow

interface IdentityInsuranceSdk : Feat<Feat.InitializationError> {
    fun createCustomer(identityInsurancePersonalInfo: IdentityInsurancePersonalInfo): Flow<SdkResult<IdentityInsuranceCustomerInfo, IdentityInsuranceCreateError>>
    fun getCustomer(): Flow<SdkResult<IdentityInsuranceCustomerInfo, IdentityInsuranceGetError>>
    fun updateCustomer(identityInsurancePersonalInfo: IdentityInsurancePersonalInfo): Flow<SdkResult<IdentityInsuranceCustomerInfo, IdentityInsuranceUpdateError>>
    /**
     * Deletion yields Unit on success, so only the error side carries information.
     */
    fun deleteCustomer(): Flow<SdkResult<Unit, IdentityInsuranceDeleteError>>
}
