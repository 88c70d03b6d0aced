/*
 * Asks for photo-library read access for a manual upload screen and reports the outcome through
 * two callbacks: `permission(true)` once access is held, `onExit` when the user backs out or
 * returns from settings. On Android 13 and later only the media-images permission is requested;
 * earlier releases need both external-storage read and write. The first composition starts the
 * system prompt. The result handler and three remembered flags then steer later recompositions
 * into a re-request or a settings dialog. A resume check ends the flow after settings have granted
 * access.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.manualupload

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.minonia.mobilecomponents.android.common.ux.lifecycle.OnResume
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.camera.view.openAppSettings
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.ShowAlertDialogWoDismiss
import kotlinx.coroutines.launch

/**
 * The suppression covers the `launch` calls made directly in the composable body, which run again
 * on each recomposition that reaches them.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun ReadUriPermission(
    permission: (Boolean) -> Unit,
    onExit: () -> Unit,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Becomes true after a denial or after the rationale branch runs. It stops the opening branch
    // from prompting again and lets `OnResume` exit.
    val permissionRequested = remember { mutableStateOf(false) }
    val isGranted = remember { mutableStateOf(false) }
    val showPermissionDialog = remember { mutableStateOf(false) }

    // The result handler and both live checks below test this same platform-dependent set, so all
    // four places must change together.
    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(
            Manifest.permission.READ_MEDIA_IMAGES,
        )
    } else {
        arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
    }

    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        onResult =
        remember(permission) {
            { permissionMap ->
                isGranted.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // A missing key counts as denied. This covers a result map that lacks the
                    // entry, such as an empty map.
                    permissionMap[Manifest.permission.READ_MEDIA_IMAGES] ?: false
                } else {
                    (permissionMap[Manifest.permission.READ_EXTERNAL_STORAGE] ?: false
                    ) &&
                        (permissionMap[Manifest.permission.WRITE_EXTERNAL_STORAGE] ?: false)
                }

                if (isGranted.value) {
                    permission(true)
                } else {
                    // Leaves `isGranted` false and flips this flag, so the recomposition takes the
                    // else branch below instead of prompting again.
                    permissionRequested.value = true
                }
            }
        },
    )

    // Rechecks the live grant state on every resume. It exits only if a request was already made,
    // so the resume before the first prompt does not end the flow.
    OnResume {
        val areAllPermissionsGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_MEDIA_IMAGES,
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            (
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                ) == PackageManager.PERMISSION_GRANTED
                ) &&
                (
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    ) == PackageManager.PERMISSION_GRANTED
                    )
        }

        if (areAllPermissionsGranted && permissionRequested.value) {
            showPermissionDialog.value = false
            onExit()
        }
    }

    // Both flags are false only before any answer, and this is the one branch that starts the
    // first prompt.
    if (!permissionRequested.value && !isGranted.value) {
        coroutineScope.launch {
            launcher.launch(permissions)
        }
    } else {
        val permissionGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_MEDIA_IMAGES,
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            (
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                ) == PackageManager.PERMISSION_GRANTED
                ) &&
                (
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    ) == PackageManager.PERMISSION_GRANTED
                    )
        }

        // Reached after a denial, or when `isGranted` is true but a live check fails.
        if (!permissionGranted) {
            val shouldShowRationale =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The rationale API needs an Activity, so the context is cast and then
                    // smart-cast for the call.
                    context as Activity
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        context,
                        Manifest.permission.READ_MEDIA_IMAGES,
                    )
                } else {
                    context as Activity
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        context,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                    ) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        )
                }

            // Trace: after a denial, `permissionRequested` is true, so the dialog shows whatever
            // the rationale says. The else branch is taken only while the flag is false and a
            // rationale is due. It sets the flag first, so that re-prompt happens once.
            if (!isGranted.value && (!shouldShowRationale || permissionRequested.value)) {
                showPermissionDialog.value = true
                permissionRequested.value = true
            } else {
                permissionRequested.value = true
                coroutineScope.launch {
                    launcher.launch(permissions)
                }
            }
        } else {
            // Permission is granted, proceed with the function
            permission(true)
        }
    }

    // The dialog has no dismiss action. Positive keeps `permissionRequested` true so `OnResume`
    // can exit after settings grant access; negative closes the flow.
    if (showPermissionDialog.value) {
        ShowAlertDialogWoDismiss(
            titleId = R.string.private_folder_permission_setting_title_library,
            detailMessageId = R.string.private_folder_permission_setting_detail_Library,
            positiveButtonTextId = R.string.private_folder_permission_setting_positive_text,
            negativeButtonTextId = R.string.private_folder_permission_setting_negative_text,
            onPositiveClick = {
                permissionRequested.value = true
                (context as Activity).openAppSettings()
            },
            onNegativeClick = remember(onExit) {
                {
                    // Cleared before `onExit` so the dialog is not shown again if this composable
                    // stays in composition.
                    showPermissionDialog.value = false
                    onExit()
                }
            },
        )
    }
}
