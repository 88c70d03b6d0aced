/*
 * Wraps ProvisioningRepository.refresh in a cold flow that emits one TypedResult per collection,
 * turning each thrown exception into a ProvisioningFailure.
 */
package com.telteno.ucf.domain.license

import com.telteno.ucf.interfaces.ProvisioningRepository
import com.telteno.ucf.interfaces.provisioning.ProvisioningFailure
import com.telteno.ucf.pedestal.interfaces.result.TypedResult
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Loads the licence again; the success value is the resulting provisioning state's name. */
class CheckLicenseUseCase(private val repository: ProvisioningRepository) {
    fun check(forceNew: Boolean): Flow<TypedResult<String, ProvisioningFailure>> = flow {
        val result: TypedResult<String, ProvisioningFailure> = try {
            repository.refresh(forceNew)
            // The state is read only after refresh returns, so the name reflects the refreshed
            // state.
            TypedResult.Success(repository.state().value.name)
        } catch (e: IOException) {
            TypedResult.Failure(ProvisioningFailure.NoNetwork)
        } catch (e: IllegalStateException) {
            // Checked before the general catch so this case gets its own failure type; a null
            // message becomes an empty string.
            TypedResult.Failure(ProvisioningFailure.InvalidConfiguration(e.message.orEmpty()))
        } catch (e: Exception) {
            // Any other exception is reported as an HTTP response failure carrying only its
            // message.
            TypedResult.Failure(ProvisioningFailure.HttpResponse(e.message, null, null))
        }
        emit(result)
    }
}
