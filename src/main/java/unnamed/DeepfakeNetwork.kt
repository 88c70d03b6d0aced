package unnamed

import com.telteno.ucf.deepfakedetection.a.e.QuotaResponse
import com.telteno.ucf.deepfakedetection.domain.model.ScanResponse
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.interfaces.doorman.DoormanServiceApis
import com.telteno.ucf.pedestal.interfaces.detection.DetectionSettings
import com.telteno.ucf.pedestal.interfaces.result.ApiResult
import com.telteno.ucf.pedestal.interfaces.result.Result
import com.telteno.ucf.pedestal.interfaces.result.TaskResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Response
import java.io.IOException

/** Takes the service APIs that the doorman gives the deepfake detection feature. */
interface ServiceApiConsumer {
    /** [apis] is null while the feature is off or the doorman gave none. */
    fun setServiceApis(apis: Any?)
}

/**
 * Sends the detection service's requests to the service API that the doorman gave (the request's
 * own host is a placeholder) and adds the account, device and session of the user.
 */
class ApiHeaderInterceptor : Interceptor, ServiceApiConsumer {
    @Volatile
    private var baseUrl: String? = null
    @Volatile
    private var accountId: String? = null
    @Volatile
    private var deviceId: String? = null

    /** The current session id; empty while there is none. */
    private val session = MutableStateFlow("")

    @Volatile
    private var serviceHeaders: Map<String, String> = emptyMap()
    @Volatile
    private var serviceParams: Map<String, String> = emptyMap()

    override fun setServiceApis(apis: Any?) {
        // The doorman gives an endpoint: its URL, and headers and query parameters to send with it.
        val endpoint = apis as? DoormanServiceApis.Endpoint
        baseUrl = (endpoint?.serviceUrl ?: apis?.toString())?.trimEnd('/')
        serviceHeaders = endpoint?.headers.orEmpty()
        serviceParams = endpoint?.params.orEmpty()
    }

    fun stateFlow(): StateFlow<String> = session

    /** Completes once the current session state has been read. */
    fun events(): Flow<String> = session.take(1)

    fun updateContext(accountId: String?, deviceId: String?, sessionId: String?) {
        this.accountId = accountId
        this.deviceId = deviceId
        session.value = sessionId.orEmpty()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        val base = baseUrl?.let { "$it/".toHttpUrlOrNull() }
        if (base != null) {
            // Keeps the endpoint path and query of the request under the service API's path.
            val url = base.newBuilder()
                .addEncodedPathSegments(request.url.encodedPath.trimStart('/'))
                .encodedQuery(request.url.encodedQuery)
                .apply { serviceParams.forEach { (name, value) -> addQueryParameter(name, value) } }
                .build()
            builder.url(url)
        }
        serviceHeaders.forEach { (name, value) -> builder.header(name, value) }
        accountId?.let { builder.header("X-Account-Id", it) }
        deviceId?.let { builder.header("X-Device-Id", it) }
        session.value.takeIf { it.isNotEmpty() }?.let { builder.header("X-Session-Id", it) }
        return chain.proceed(builder.build())
    }
}

/** The request credentials of the detection service's client. */
class ApiClients(private val client: ApiClient) {
    /** Hands the client new credentials; null keeps the current ones. */
    fun createHttpClient(context: DetectionSettings.RequestContext?) {
        if (context != null) client.dispatch(context)
    }

    /** The current session, null while there is none. */
    fun httpClient(): Flow<String?> = client.state.map { it.ifEmpty { null } }
}

/** Why a call of the network data source failed. */
sealed class DataSourceError {
    sealed class Network : DataSourceError() {
        data object Offline : Network()
    }

    /** The call failed with [error]. */
    data class Api(val error: ApiError) : DataSourceError()

    fun toApiError(): ApiError = when (this) {
        is Network.Offline -> ApiError.NetworkOffline
        is Api -> error
    }
}

/** Runs the detection service's calls through [api], each with its own transaction id. */
class ApiCallRunner(private val api: DeepfakeDetectionApi) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun <T> run(block: suspend (transactionId: String) -> retrofit2.Response<T>?): ApiResult<T, DataSourceError> =
        when (val result = api.request { block(it) ?: throw IOException("No response") }) {
            is Result.Success -> ApiResult.Success(result.value)
            is Result.Failure -> ApiResult.Failure(DataSourceError.Api(result.error))
            is Result.Error -> ApiResult.Failure(
                DataSourceError.Api(result.reason as? ApiError ?: ApiError.Unknown(result.message ?: "Unknown error."))
            )
            is Result.Loading -> ApiResult.Failure(DataSourceError.Api(ApiError.Unknown()))
        }

    /** Starts the call and returns at once; its outcome is not reported. */
    fun launchInBackground(block: suspend (transactionId: String) -> retrofit2.Response<*>?) {
        scope.launch { api.request { block(it) ?: throw IOException("No response") } }
    }
}

/**
 * The detection service's calls as the image processing service and the repository use them.
 */
class ChannelRegistry(private val dataSource: DeepfakeDetectionNetworkDataSource) {

    /** The analysis allowance of the account. */
    suspend fun collectResult(): DeviceAdminEvents<QuotaResponse, ApiError> =
        when (val result = dataSource.fetchStatus()) {
            is ApiResult.Success -> DeviceAdminEvents.Result(result.value)
            is ApiResult.Failure -> DeviceAdminEvents.Failure(result.error.toApiError())
            else -> DeviceAdminEvents.Failure(ApiError.Response.Empty)
        }

    suspend fun submitImageUrl(imageUrl: String, taskId: String): TaskResult<ScanResponse, ApiError> =
        dataSource.submitValues(imageUrl, taskId).toTaskResult()

    suspend fun uploadImage(part: MultipartBody.Part, taskId: String): TaskResult<ScanResponse, ApiError> =
        dataSource.uploadFile(part, taskId).toTaskResult()

    suspend fun getTaskStatus(taskId: String): TaskResult<ScanResponse, ApiError> =
        dataSource.fetchResult(taskId).toTaskResult()

    /** Asks the service to cancel the task; the answer is not awaited. */
    fun cancelTask(taskId: String) {
        dataSource.sendValue(taskId)
    }

    private fun <T> ApiResult<T, DataSourceError>.toTaskResult(): TaskResult<T, ApiError> = when (this) {
        is ApiResult.Success -> TaskResult.Success(value)
        is ApiResult.Failure -> TaskResult.Failure(error.toApiError())
        else -> TaskResult.Loading()
    }
}
