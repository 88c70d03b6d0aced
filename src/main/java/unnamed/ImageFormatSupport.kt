package unnamed

import android.os.Build

/** What the platform's bitmap encoder can write. */
object ImageFormatSupport {

    /** Bitmap.CompressFormat.WEBP_LOSSY exists from Android 11 (API 30) on. */
    @JvmStatic
    fun isWebpLossySupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}
