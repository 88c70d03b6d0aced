/*
 * Wraps a deepfake detection API behind a connectivity gate and returns each outcome as an
 * ApiResult. Every operation first asks the connectivity checker whether the device is online. If
 * it is not, the operation logs and returns an Offline network failure without calling the API.
 * Online calls go through the runner, whose lambda receives a token that becomes the first
 * argument of each API method. Suspend operations share runIfOnline, while sendValue repeats the
 * check inline and starts its call in the background.
 */
package unnamed

import com.telteno.ucf.deepfakedetection.network.model.DetectionResponse
import com.telteno.ucf.deepfakedetection.network.model.StatusResponse
import com.telteno.ucf.deepfakedetection.network.model.ValuePairRequest
import com.telteno.ucf.deepfakedetection.network.model.ValueRequest
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.network.ConnectivityChecker
import com.telteno.ucf.pedestal.interfaces.result.ApiResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class ActivatedDevice(
    private val connectivity: ConnectivityChecker,
    private val api: DeepfakeApi,
    private val runner: ApiCallRunner,
) : DeepfakeDetectionNetworkDataSource {
    companion object {}

    override suspend fun submitValues(
        first: String,
        second: String
    ): ApiResult<DetectionResponse, DataSourceError> = runIfOnline {
        // Both strings go as one JSON pair body, with the content type passed explicitly.
        runner.run { token ->
            api.submitScoreJson(token, "application/json",
                ValuePairRequest(first, second))
        }
    }

    override suspend fun fetchStatus(): ApiResult<StatusResponse, DataSourceError> = runIfOnline {
        runner.run { token -> api.fetchQuota(token) }
    }

    /**
     * Checks connectivity once, before the block runs, and returns the block's own result, success
     * or failure, unchanged.
     */
    private suspend fun <T> runIfOnline(
        block: suspend () -> ApiResult<T, DataSourceError>,
    ): ApiResult<T, DataSourceError> {
        return if (connectivity.isOnline())
            block()
        else {
            Logger.log(
                "DeepfakeDetectionNetworkDataSourceImpl",
                "Unable to perform network operation, network is offline"
            )

            ApiResult.Failure(DataSourceError.Network.Offline)
        }
    }

    /**
     * This is not a suspend function, so it cannot call runIfOnline and repeats the same online
     * check and offline failure inline.
     */
    override fun sendValue(name: String): ApiResult<Unit, DataSourceError> {
        return if (connectivity.isOnline()) {
            // The request runs in the background; success only means it was started.
            runner.launchInBackground { token ->
                api.cancelScore(
                    token,
                    "application/json",
                    ValueRequest(name)
                )
            }

            ApiResult.Success(Unit)
        }
        else {
            Logger.log(
                "DeepfakeDetectionNetworkDataSourceImpl",
                "Unable to perform network operation, network is offline"
            )

            ApiResult.Failure(DataSourceError.Network.Offline)
        }
    }

    override suspend fun uploadFile(
        part: MultipartBody.Part,
        second: String,
    ): ApiResult<DetectionResponse, DataSourceError> = runIfOnline {
        // The second string is sent as a plain-text request body next to the given multipart part.
        runner.run { token ->
            api.submitScore(token, part,
                second.toRequestBody("text/plain".toMediaTypeOrNull()))
        }
    }

    override suspend fun fetchResult(
        name: String
    ): ApiResult<DetectionResponse, DataSourceError> = runIfOnline {
        runner.run { token -> api.fetchScore(token, name) }
    }
}
