package unnamed

import android.graphics.Bitmap
import com.telteno.ucf.deepfakedetection.domain.model.ImageProcessingResult
import com.telteno.ucf.deepfakedetection.domain.model.ImageScanSummary
import com.telteno.ucf.deepfakedetection.errors.LocalScanError
import com.telteno.ucf.deepfakedetection.errors.RemoteScanError
import com.telteno.ucf.deepfakedetection.errors.SummaryError
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.deepfakedetection.domain.model.ScanResponse
import com.telteno.ucf.pedestal.interfaces.result.TaskResult
import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody
import java.net.URL

/**
 * Deepfake scans of images: each scan runs in the image processing service and its flow reports
 * the progress and the result of that scan.
 */
interface DeepfakeDetectionRepository {
    /** The summary of the scans so far. */
    fun events(): Flow<DeviceAdminEvents<ImageScanSummary, SummaryError>>

    /** Scans the image at [url]. */
    fun scanUrl(url: URL): Flow<DeviceAdminEvents<ImageProcessingResult, RemoteScanError>>

    /** Scans a local image. */
    fun scanBitmap(bitmap: Bitmap): Flow<DeviceAdminEvents<ImageProcessingResult, LocalScanError>>

    /** Asks the detection service to analyse the image at [imageUrl] under [taskId]. */
    suspend fun submitImageUrl(imageUrl: String, taskId: String): TaskResult<ScanResponse, ApiError>

    /** Uploads an image for analysis under [taskId]. */
    suspend fun uploadImage(part: MultipartBody.Part, taskId: String): TaskResult<ScanResponse, ApiError>

    /** The detection service's status of the task. */
    suspend fun getTaskStatus(taskId: String): TaskResult<ScanResponse, ApiError>

    /** Asks the detection service to cancel the task. */
    fun cancelTask(taskId: String)
}
