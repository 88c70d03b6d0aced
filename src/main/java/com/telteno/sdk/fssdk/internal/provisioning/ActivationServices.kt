package com.telteno.sdk.fssdk.internal.provisioning

import android.content.Context
import com.telteno.ucf.interfaces.ActivationListener
import com.telteno.ucf.interfaces.ActivationStorage
import com.telteno.ucf.interfaces.DoormanApi
import com.telteno.ucf.interfaces.DoormanService
import com.telteno.ucf.interfaces.RegistrationService
import com.telteno.ucf.interfaces.credentials.CredentialStore
import com.telteno.ucf.interfaces.profile.ProfileError
import com.telteno.ucf.interfaces.profile.ProfileService
import com.telteno.ucf.interfaces.registration.Registration
import com.telteno.ucf.interfaces.registrationerror.RegistrationError
import com.telteno.ucf.pedestal.interfaces.SdkConfiguration
import com.telteno.ucf.pedestal.interfaces.doorman.DoormanError
import com.telteno.ucf.pedestal.interfaces.model.Details
import com.telteno.ucf.pedestal.interfaces.result.RequestResult
import com.telteno.ucf.pedestal.interfaces.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * The services that [com.telteno.ucf.domain.a.ActivationInteractor] activates the device with: the
 * registration of the activation id at the doorman server, the doorman login of the registered
 * device, the store of its credentials, the default profile, and what follows an activation.
 */
internal class DoormanActivationService(private val doorman: DoormanApi) : DoormanService {

    override fun isActivated(): Boolean = doorman.isLoggedIn

    override fun activate(deviceId: String, deviceSecret: String, activationToken: String) =
        doorman.login(deviceId, deviceSecret, activationToken).toRequestResult()

    override fun refresh() = doorman.refresh().toRequestResult()

    private fun Flow<Result<String, Details>>.toRequestResult(): Flow<RequestResult<String, DoormanError>> =
        mapNotNull { result ->
            when (result) {
                is Result.Success -> RequestResult.Success(result.value)
                is Result.Failure -> RequestResult.Failure(result.error.toDoormanError())
                is Result.Error -> RequestResult.Failure(DoormanError.Other)
                is Result.Loading -> null
            }
        }

    private fun Details.toDoormanError(): DoormanError = when (this) {
        is Details.Http -> DoormanError.Server(message, httpCode, transactionId)
        is Details.Offline -> DoormanError.Connection(message)
        is Details.Configuration -> DoormanError.Client(message)
        is Details.Work -> DoormanError.Other
    }
}

/** Registers the activation id at the doorman server (the configuration's doorman URI, read at each request) and reads the device it gives. */
internal class ServerRegistrationService(private val configuration: SdkConfiguration) : RegistrationService {

    override fun register(activationId: String): Flow<RequestResult<Registration, RegistrationError>> = flow {
        emit(
            try {
                val connection = URL("${configuration.doormanUri().trimEnd('/')}/register").openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(JSONObject().put("activation_id", activationId).toString().toByteArray()) }
                val code = connection.responseCode
                val body = (if (code < 400) connection.inputStream else connection.errorStream)
                    ?.bufferedReader()?.use { it.readText() }
                if (code in 200..299 && body != null) {
                    val json = JSONObject(body)
                    RequestResult.Success(
                        Registration(
                            json.getString("device_id"), json.getString("device_secret"),
                            json.getString("activation_token"), json.optString("account_id")
                        )
                    )
                } else {
                    RequestResult.Failure(RegistrationError.Server(connection.responseMessage, code, body))
                }
            } catch (e: IOException) {
                RequestResult.Failure(RegistrationError.Connection(e.message))
            } catch (e: Exception) {
                RequestResult.Failure(RegistrationError.Client(e.message))
            }
        )
    }.flowOn(Dispatchers.IO)
}

/** Keeps the registered device's credentials in the SDK's private preferences. */
internal class PreferenceCredentialStore(private val context: Context) : CredentialStore {
    override fun save(deviceId: String, deviceSecret: String) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString("device_id", deviceId).putString("device_secret", deviceSecret).apply()
    }

    private companion object {
        const val PREFERENCES = "telteno_sdk_device"
    }
}

/** Assigns the default profile: the doorman login of the activation assigns it on the server, so this only reports it done. */
internal class DoormanProfileService(private val doorman: DoormanApi) : ProfileService {
    override fun assignDefaultProfile(): Flow<RequestResult<Unit, ProfileError>> = flow {
        emit(if (doorman.isLoggedIn) RequestResult.Success(Unit) else RequestResult.Failure(ProfileError.NotAvailable))
    }
}

/** Marks the SDK activated once the device is. */
internal class StorageActivationListener(private val storage: ActivationStorage) : ActivationListener {
    override fun onActivated() = storage.activate()
}

/** The provisioning as the doorman gives it: provisioned once the device is logged in and its services are loaded. */
internal class DoormanProvisioning(private val doorman: DoormanApi) :
    com.telteno.ucf.interfaces.ProvisioningDataSource, com.telteno.ucf.interfaces.ProvisioningStateProvider {

    override suspend fun load() = current()

    override fun current() =
        if (doorman.isLoggedIn && doorman.servicesState.value != null) com.telteno.ucf.interfaces.ProvisioningState.PROVISIONED
        else com.telteno.ucf.interfaces.ProvisioningState.NOT_PROVISIONED
}

/**
 * The account of the device (family group, device names and licences) as long as the SDK has no
 * account service to ask: no group is loaded, and each request fails as unreachable (IOException),
 * which the device use cases report as no network.
 */
internal class UnreachableAccountRepository : com.telteno.ucf.pedestal.interfaces.AccountRepository {
    private val group = androidx.lifecycle.MutableLiveData<com.telteno.ucf.pedestal.interfaces.frea.FreaGroupData>()

    override fun freaGroupData(): androidx.lifecycle.LiveData<com.telteno.ucf.pedestal.interfaces.frea.FreaGroupData> = group

    private fun unreachable(request: String): Flow<Nothing> = flow { throw IOException("No account service for $request") }

    override fun lookup(query: String): Flow<Any?> = unreachable("lookup")

    override fun renameDevice(deviceUuid: String, licenseUuid: String, newDeviceName: String): Flow<Unit?> = unreachable("rename")

    override fun releaseDeviceLicense(deviceUuid: String): Flow<Unit?> = unreachable("release")

    override fun toggleSetting(enabled: Boolean): Flow<Unit> = unreachable("setting")
}
