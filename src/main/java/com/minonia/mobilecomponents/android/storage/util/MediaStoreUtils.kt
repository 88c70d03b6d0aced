package com.minonia.mobilecomponents.android.storage.util

import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.ChecksSdkIntAtLeast

/**
 * Utils class for MediaStore related calls.
 * Holds values for Volumes, depending on the device Android version.
 */
object MediaStoreUtils {

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.Q)
    fun isAndroidQOrHigher() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /**
     * Indicates whether using storage with a scoped storage approach.
     */
    @JvmStatic
    val isExternalStorageScoped by lazy {
        // Computed once per process and cached, so a later change to legacy storage state is not
        // seen.
        getExternalStorageScopedValue()
    }

    /**
     * Scoped only on Q and later and only when the app has not opted into legacy external storage;
     * Environment.isExternalStorageLegacy does not exist below Q, so the version check must come
     * first.
     */
    internal fun getExternalStorageScopedValue() = isAndroidQOrHigher() && !Environment.isExternalStorageLegacy()

    /**
     * Contains volume name for external storage.
     */
    @JvmStatic
    val externalVolume by lazy {
        getExternalVolumeValue()
    }

    /**
     * Below Q the MediaStore constant is unavailable, so the same volume name is written
     * literally.
     */
    internal fun getExternalVolumeValue() = if (isAndroidQOrHigher()) {
        MediaStore.VOLUME_EXTERNAL
    } else {
        "external"
    }

    /**
     * Contains volume name for internal storage.
     */
    @JvmStatic
    val internalVolume by lazy {
        getInternalVolumeValue()
    }

    internal fun getInternalVolumeValue() = if (isAndroidQOrHigher()) {
        MediaStore.VOLUME_INTERNAL
    } else {
        "internal"
    }
}
