package unnamed

import android.graphics.Bitmap
import com.telteno.ucf.deepfakedetection.data.model.UploadPartResult
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream

/**
 * Every failure, including any thrown exception, comes back as an invalid-file result rather than
 * propagating.
 */
fun createUploadPart(
    bitmap: Bitmap,
    videoContentResolver: MutableStateFlow<Int>,
    onUploadStarted: () -> Boolean,
): UploadPartResult {
    try {
        // Check if image is corrupted.
        if (bitmap.isRecycled) {
            return UploadPartResult.Failure(
                UploadError.InvalidFile("The image file is corrupted or invalid and cannot be processed.")
            )
        }

        val width = bitmap.width
        val height = bitmap.height
        // Uses the in-memory pixel size, not the file size; a 1000x1000 ARGB_8888 bitmap counts as
        // about 3906 KB.
        val sizeKbNative = bitmap.byteCount / 1024.0

        // Validate result.
        val isEmptyImage = width == 0 || height == 0
                || sizeKbNative <= 0.0
        if (isEmptyImage) {
            return UploadPartResult.Failure(
                UploadError.InvalidFile("The selected file is empty. Please choose a valid image file.")
            )
        }

        // Check if image exceeds the 10MB limit.
        if (sizeKbNative > 10240.0) {
            return UploadPartResult.Failure(UploadError.FileTooLarge())
        }

        // Compress the bitmap to WebP.
        val compressedImage = compressBitmap(bitmap, 100)
            ?: return UploadPartResult.Failure(
                UploadError.InvalidFile("The image file is corrupted or invalid and cannot be processed.")
            )

        // Validate compressedResult.
        if (compressedImage.isEmpty()) {
            return UploadPartResult.Failure(
                UploadError.InvalidFile("The selected file is empty. Please choose a valid image file.")
            )
        }

        // Check if image exceeds the 10MB limit.
        val sizeKbCompressed = compressedImage.size / 1024.0
        // The encoded size is checked again because the upload body is the compressed bytes, not
        // the bitmap.
        if (sizeKbCompressed > 10240.0) {
            return UploadPartResult.Failure(UploadError.FileTooLarge())
        }

        // The timestamp only makes the part's file name vary between uploads.
        val fileName = "image_${System.currentTimeMillis()}.webp"

        // Create a request body for the compressed image with the determined content type
        val requestFile = compressedImage
            .toRequestBody("image/webp".toMediaType())

        // Wrap the original request body with a custom wrapper to track upload progress.
        val customRequestBody = ProgressRequestBody(
            delegate = requestFile,
            progress = videoContentResolver,
            isCancelled = onUploadStarted,
        )

        // Create a multipart part using the custom request body with progress tracking.
        val uploadPart = MultipartBody.Part.createFormData("image", fileName, customRequestBody)

        return UploadPartResult.Success(uploadPart)
    } catch (e: Exception) {
        return UploadPartResult.Failure(
            UploadError.InvalidFile("The image file is corrupted or invalid and cannot be processed.")
        )
    }
}

// Returns null when compression fails or runs out of memory.
private fun compressBitmap(bitmap: Bitmap, maxSizeKb: Int): ByteArray? {
    // Memory errors are caught as well, since encoding large bitmaps can exhaust the heap; both
    // paths become a null result.
    return try {
        ByteArrayOutputStream().use { outputStream ->
            val compressResult = if (ImageFormatSupport.isWebpLossySupported()) {
                // The lossy WebP format is preferred where supported; otherwise the older WEBP
                // constant is used.
                bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSY, 100, outputStream)
            } else {
                bitmap.compress(Bitmap.CompressFormat.WEBP, 100, outputStream)
            }

            if (compressResult) outputStream.toByteArray() else null
        }
    } catch (e: OutOfMemoryError) {
        null
    } catch (e: Exception) {
        null
    }
}
