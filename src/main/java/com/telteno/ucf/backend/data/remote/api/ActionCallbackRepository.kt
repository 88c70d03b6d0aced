/*
 * Serves names, keys, articles and sections from a remote backend through a BackendClient that is
 * rebuilt each time the configuration source emits. The init block keeps the backendClient state
 * flow current, and every public method reads that value once, generates a request id and runs the
 * call through apiCall. The private execute helper checks for a client and for backend
 * availability, runs the request, and maps the outcome into a flow with one event. Until the
 * configuration source has emitted and a client has been stored, every call yields a "not
 * configured" failure.
 */
package com.telteno.ucf.backend.data.remote.api

import com.telteno.ucf.backend.data.remote.api.client.BackendClient
import com.telteno.ucf.backend.data.remote.api.dto.ArticleListResponse
import com.telteno.ucf.backend.data.remote.api.dto.ArticleResponse
import com.telteno.ucf.backend.data.remote.api.dto.KeyListResponse
import com.telteno.ucf.backend.data.remote.api.dto.NameListResponse
import com.telteno.ucf.backend.data.remote.api.dto.SectionListResponse
import com.telteno.ucf.backend.model.ApiError
import com.telteno.ucf.backend.model.Article
import com.telteno.ucf.backend.model.DevicePage
import com.telteno.ucf.backend.model.Section
import com.telteno.ucf.backend.model.SectionMapper
import com.telteno.ucf.client.BackendClientFactory
import com.telteno.ucf.pedestal.interfaces.ConfigSource
import com.telteno.ucf.pedestal.interfaces.availability.BackendAvailability
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.utils.RequestId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * The scope defaults to Dispatchers.IO and is used both for the config collector and as the
 * coroutine context handed to apiCall.
 */
class ActionCallbackRepository(
    private val configSource: ConfigSource,
    private val clientFactory: BackendClientFactory,
    private val availability: BackendAvailability,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
) : ContentRepository {

    /**
     * Holds null until the first configuration arrives; each call reads the value at call time, so
     * a later config change does not affect a request already started.
     */
    val backendClient = MutableStateFlow<BackendClient?>(null)

    init {
        // Rebuild the backend client whenever the configuration changes
        scope.launch {
            // The collector runs for the life of the scope, and each emitted config replaces the
            // stored client.
            configSource
                .updates()
                .collect { config ->
                    backendClient.value = clientFactory.create(config)
                }
        }
    }

    /**
     * A null response or null item list becomes an empty list; failures are rewrapped as
     * ListError.Names, keeping the error code and using "Unknown Error" when the message is null.
     */
    override suspend fun fetchNames(): Flow<DeviceAdminEvents<List<String>, ApiError>> =
        execute(
            backendClient.value,
            { response: NameListResponse? ->
                DeviceAdminEvents.Success(response?.items?.map { it.name } ?: emptyList())
            },
            { error ->
                DeviceAdminEvents.Failure(ApiError.ListError.Names(error.message ?: "Unknown Error", error.code))
            }
        ) { client ->
            val requestId = RequestId.generate()
            // The same generated id goes to apiCall and to the client call, so both refer to one
            // request.
            apiCall(scope.coroutineContext, requestId) { client.fetchNames(requestId) }
        }

    /**
     * Save and delete calls have no payload to map, so success becomes Success(Unit) and any
     * failure is passed through unchanged.
     */
    override suspend fun saveNames(list: List<String>): Flow<DeviceAdminEvents<Unit, ApiError>> =
        execute(
            backendClient.value,
            { _: Unit -> DeviceAdminEvents.Success(Unit) },
            { error -> DeviceAdminEvents.Failure(error) }
        ) { client ->
            val requestId = RequestId.generate()
            apiCall(scope.coroutineContext, requestId) { client.saveNames(list, requestId) }
        }

    override suspend fun deleteNames(list: List<String>): Flow<DeviceAdminEvents<Unit, ApiError>> =
        execute(
            backendClient.value,
            { _: Unit -> DeviceAdminEvents.Success(Unit) },
            { error -> DeviceAdminEvents.Failure(error) }
        ) { client ->
            val requestId = RequestId.generate()
            apiCall(scope.coroutineContext, requestId) { client.deleteNames(list, requestId) }
        }

    /**
     * Each returned article is converted with DevicePage.toArticle, and a missing list yields an
     * empty result rather than a failure.
     */
    override suspend fun fetchArticles(filter: String): Flow<DeviceAdminEvents<List<Article>, ApiError>> =
        execute(
            backendClient.value,
            { response: ArticleListResponse? ->
                DeviceAdminEvents.Success(response?.articles?.map { DevicePage.toArticle(it) } ?: emptyList())
            },
            { error -> DeviceAdminEvents.Failure(error) }
        ) { client ->
            val requestId = RequestId.generate()
            apiCall(scope.coroutineContext, requestId) { client.fetchArticles(filter, requestId) }
        }

    /**
     * Every failure, whatever its cause, is reported as NotFound with only the original code kept;
     * a success whose response or article is null yields Success(null).
     */
    override suspend fun fetchArticle(id: String): Flow<DeviceAdminEvents<Article?, ApiError>> =
        execute(
            backendClient.value,
            { response: ArticleResponse? ->
                DeviceAdminEvents.Success(response?.article?.let { DevicePage.toArticle(it) })
            },
            { error ->
                DeviceAdminEvents.Failure(ApiError.ArticleError.NotFound("Article not found", error.code))
            }
        ) { client ->
            val requestId = RequestId.generate()
            apiCall(scope.coroutineContext, requestId) { client.fetchArticle(id, requestId) }
        }

    /**
     * Sections are converted one by one with SectionMapper.toSection, and a missing list yields an
     * empty list.
     */
    override suspend fun fetchSections(): Flow<DeviceAdminEvents<List<Section>, ApiError>> =
        execute(
            backendClient.value,
            { response: SectionListResponse? ->
                DeviceAdminEvents.Success(response?.sections?.map { SectionMapper.toSection(it) } ?: emptyList())
            },
            { error -> DeviceAdminEvents.Failure(error) }
        ) { client ->
            val requestId = RequestId.generate()
            apiCall(scope.coroutineContext, requestId) { client.fetchSections(requestId) }
        }

    override suspend fun saveKeys(list: List<String>): Flow<DeviceAdminEvents<Unit, ApiError>> =
        execute(
            backendClient.value,
            { _: Unit -> DeviceAdminEvents.Success(Unit) },
            { error -> DeviceAdminEvents.Failure(error) }
        ) { client ->
            val requestId = RequestId.generate()
            apiCall(scope.coroutineContext, requestId) { client.saveKeys(list, requestId) }
        }

    /**
     * Mirrors fetchNames but reads each item's key and wraps failures as ListError.Keys.
     */
    override suspend fun fetchKeys(): Flow<DeviceAdminEvents<List<String>, ApiError>> =
        execute(
            backendClient.value,
            { response: KeyListResponse? ->
                DeviceAdminEvents.Success(response?.items?.map { it.key } ?: emptyList())
            },
            { error ->
                DeviceAdminEvents.Failure(ApiError.ListError.Keys(error.message ?: "Unknown Error", error.code))
            }
        ) { client ->
            val requestId = RequestId.generate()
            apiCall(scope.coroutineContext, requestId) { client.fetchKeys(requestId) }
        }

    override suspend fun deleteKeys(list: List<String>): Flow<DeviceAdminEvents<Unit, ApiError>> =
        execute(
            backendClient.value,
            { _: Unit -> DeviceAdminEvents.Success(Unit) },
            { error -> DeviceAdminEvents.Failure(error) }
        ) { client ->
            val requestId = RequestId.generate()
            apiCall(scope.coroutineContext, requestId) { client.deleteKeys(list, requestId) }
        }

    /**
     * Runs [request] against [client] and maps its result; without a client the flow
     * emits a "not configured" failure, and while the backend is unavailable it emits
     * an unavailable failure without calling it.
     */
    private suspend fun <T, P> execute(
        client: BackendClient?,
        onSuccess: (P) -> DeviceAdminEvents<T, ApiError>,
        onError: (ApiError) -> DeviceAdminEvents<T, ApiError>,
        request: suspend (BackendClient) -> DeviceAdminEvents<P, ApiError>
    ): Flow<DeviceAdminEvents<T, ApiError>> {
        // result stays null only when there is no client; availability is checked on every call
        // before the request, so an unavailable backend is never contacted.
        val result: DeviceAdminEvents<T, ApiError>? = client?.let {
            if (!availability.isAvailable()) {
                DeviceAdminEvents.Failure(ApiError.Unavailable)
            } else {
                // Loading and InProgress are rebuilt rather than returned as-is because their type
                // parameter changes from P to T; InProgress keeps its value.
                when (val response = request(it)) {
                    is DeviceAdminEvents.Success -> onSuccess(response.data)
                    is DeviceAdminEvents.Failure -> onError(response.error)
                    is DeviceAdminEvents.Loading -> DeviceAdminEvents.Loading()
                    is DeviceAdminEvents.InProgress -> DeviceAdminEvents.InProgress(response.value)
                }
            }
        }
        // The request has already run by the time this flow is built, so collecting the flow only
        // delivers the single stored event, and a null client turns into Failure(NotConfigured).
        return flowOf(
            result ?: DeviceAdminEvents.Failure(ApiError.Setup.NotConfigured("Backend is not configured"))
        )
    }

    private companion object
}
