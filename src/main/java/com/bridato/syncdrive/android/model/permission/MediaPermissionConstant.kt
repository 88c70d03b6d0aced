/*
 * Builds storage and media permission arrays for the running device. Small helpers branch on
 * Build.VERSION.SDK_INT, with API 33 and 34 as the cut points. getMediaPermission combines those
 * helpers according to MediaStoreHelper.isExternalStorageScoped. Every call returns a newly built
 * array, so a caller can change its result without affecting other callers.
 */
package com.bridato.syncdrive.android.model.permission

import android.Manifest
import android.Manifest.permission
import android.annotation.TargetApi
import android.os.Build
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper

interface MediaPermissionConstant {
    companion object {

        /**
         * Returns an empty array from API 33 on, else WRITE_EXTERNAL_STORAGE; an empty array adds
         * nothing when joined with +.
         */
        private fun getWriteExternalStoragePermission() : Array<String> {
            return when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    arrayOf<String>()
                }
                else -> {
                    arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        }

        fun getReadExternalStoragePermission() : Array<String> {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf<String>()
            } else {
                arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }

        @TargetApi(Build.VERSION_CODES.Q)
        fun getAccessMediaLocationPermission(): String {
            return Manifest.permission.ACCESS_MEDIA_LOCATION
        }

        @TargetApi(Build.VERSION_CODES.TIRAMISU)
        fun getMediaImagesVideoPermission(): Array<String> {
            // Branches are tested top-down, so API 34 matches the first one and never reaches the
            // API 33 case.
            return when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                    arrayOf(
                        permission.READ_MEDIA_IMAGES,
                        permission.READ_MEDIA_VIDEO,
                        permission.READ_MEDIA_VISUAL_USER_SELECTED,
                    )
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    arrayOf(
                        permission.READ_MEDIA_IMAGES,
                        permission.READ_MEDIA_VIDEO,
                    )
                }
                else -> {
                    // The READ_MEDIA_* names do not apply below API 33, so the older read
                    // permission is returned there.
                    arrayOf(
                        permission.READ_EXTERNAL_STORAGE,
                    )
                }
            }
        }

        /**
         * API 32 gives [WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE]; API 33 and above give an
         * empty array.
         */
        fun getLegacyStoragePermission(): Array<String> {
            return getWriteExternalStoragePermission() + getReadExternalStoragePermission()
        }

        @TargetApi(Build.VERSION_CODES.TIRAMISU)
        fun getAudioPermission(): Array<String> {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(permission.READ_MEDIA_AUDIO)
            } else {
                arrayOf<String>()
            }
        }

        /**
         * For example, API 34 yields READ_MEDIA_IMAGES, READ_MEDIA_VIDEO,
         * READ_MEDIA_VISUAL_USER_SELECTED, ACCESS_MEDIA_LOCATION, while API 30 yields
         * READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, ACCESS_MEDIA_LOCATION.
         */
        @TargetApi(Build.VERSION_CODES.Q)
        fun getScopedStoragePermissions(): Array<String> {
            return getMediaImagesVideoPermission() + getWriteExternalStoragePermission() + getAccessMediaLocationPermission()
        }

        @TargetApi(Build.VERSION_CODES.Q)
        fun getMediaPermission(): Array<String> {
            return if (MediaStoreHelper.isExternalStorageScoped()) {
                getScopedStoragePermissions()
            } else {
                getLegacyStoragePermission()
            }
        }

        /**
         * Branches on SDK level alone, not on scoped storage, and no branch includes
         * ACCESS_MEDIA_LOCATION.
         */
        fun getMediaAccessPermission(): Array<String> {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getMediaImagesVideoPermission()
            } else {
                getLegacyStoragePermission()
            }
        }
    }
}
