/*
 * Assigns a default profile by taking the endpoint from the pedestal client's current state and
 * sending an AssignProfileRequest built from it, the profile name, a stored user name and the
 * device id. The response is then mapped into an Outcome. assignDefaultProfile returns a cold flow
 * that emits exactly one Outcome per collection: a failure when the profile name or endpoint is
 * missing, otherwise the mapped request result.
 */
package com.telteno.ucf.services.actify

import android.content.Context
import com.telteno.ucf.interfaces.profile.AssignmentError
import com.telteno.ucf.interfaces.profile.DefaultProfileAssigner
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.PedestalClient
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import com.telteno.ucf.pedestal.interfaces.state.PedestalState
import com.telteno.ucf.settings.AppConfig
import com.telteno.ucf.settings.SettingsStore
import com.telteno.ucf.utils.DeviceInfo
import kotlinx.coroutines.flow.flow

class ProfileAssigner(
    private val pedestalClient: PedestalClient,
    private val profileName: String?,
    private val settings: SettingsStore,
    private val context: Context
) : DefaultProfileAssigner {

    /**
     * Nothing runs until the flow is collected, and each collection re-reads the pedestal state
     * and sends a new request.
     */
    override fun assignDefaultProfile() = flow<Outcome<String, AssignmentError>> {
        Logger.debug("ActifyManager", "Assigning default profile started.")

        // An empty name is treated the same as null, so no request is made for it.
        if (profileName.isNullOrEmpty()) {
            emit(Outcome.Failure(AssignmentError.MissingProfileName))
        } else {
            // Without a known endpoint in the current pedestal state there is nothing to assign against
            pedestalClient.state().value?.registration()?.endpoint()
                ?.let { emit(assign(it, profileName)) }
                ?: emit(Outcome.Failure(AssignmentError.MissingEndpoint))
        }
    }

    /**
     * The endpoint's url, headers and parameters are passed into the request unchanged.
     */
    private suspend fun assign(profileId: PedestalState.Endpoint, profileName: String): Outcome<String, AssignmentError> {
        val deviceSettings = AppConfig.getInstance()
        val networkRequest = profileId.url()
        val liveEvents = profileId.headers()
        val enrollmentResponse = profileId.parameters()
        val userName = SettingsStore.getString(settings, "ACTIFY/na")
        DeviceInfo()
        val pinCode = DeviceInfo.getDeviceId(context)

        val result =
            AssignProfileRequest(deviceSettings, networkRequest, liveEvents, enrollmentResponse, profileName, userName, pinCode)
                .execute()

        Logger.debug("ActifyManager", "Assign to default profile result: $result")

        // Both failure branches produce RequestFailed carrying the response body plus a text
        // message.
        return when (result) {
            is AssignProfileRequest.Response.HttpError -> {
                val eventMessage = result.body()
                // For example, a 404 response gives "HTTP error. Code: 404".
                val errorMessage = "HTTP error. Code: ${result.code()}"
                Outcome.Failure(AssignmentError.RequestFailed(eventMessage, errorMessage))

            }
            is AssignProfileRequest.Response.Success    -> Outcome.Success(result.body())

            is AssignProfileRequest.Response.Failure    -> {
                val eventMessage = result.body()
                // An exception without a message yields an empty string rather than null.
                val errorMessage = result.exception().message ?: ""
                Outcome.Failure(AssignmentError.RequestFailed(eventMessage, errorMessage))
            }
        }
    }

}
