package unnamed

import com.telteno.ucf.deepfakedetection.network.model.DetectionResponse
import com.telteno.ucf.deepfakedetection.network.model.StatusResponse
import com.telteno.ucf.pedestal.interfaces.result.ApiResult
import okhttp3.MultipartBody

/**
 * The deepfake detection service calls. Each fails with an offline error, without a call, while
 * the device has no network.
 */
interface DeepfakeDetectionNetworkDataSource {
    suspend fun submitValues(first: String, second: String): ApiResult<DetectionResponse, DataSourceError>

    suspend fun fetchStatus(): ApiResult<StatusResponse, DataSourceError>

    /** Starts the call in the background; success only means that it was started. */
    fun sendValue(name: String): ApiResult<Unit, DataSourceError>

    suspend fun uploadFile(part: MultipartBody.Part, second: String): ApiResult<DetectionResponse, DataSourceError>

    suspend fun fetchResult(name: String): ApiResult<DetectionResponse, DataSourceError>
}
