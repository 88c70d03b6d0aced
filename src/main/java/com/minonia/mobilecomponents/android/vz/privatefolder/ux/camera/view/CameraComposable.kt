/*
 * Runs a camera capture flow in Compose. CameraView first asks CheckAndRequestCameraPermission for
 * the CAMERA permission. Once that permission is granted, it creates a temp image file, exposes it
 * through a FileProvider content URI and launches the TakePicture contract. A successful capture
 * hands the file URI to onCameraResult. A cancelled or failed capture deletes the temp file and
 * calls onExit. The permission composable keeps three remembered flags, and these decide whether
 * to launch the system request, report a grant or show a dialog that leads to the app settings
 * page.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.camera.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.minonia.mobilecomponents.android.common.ux.lifecycle.OnResume
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth.AuthCheckHelper
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.FileHelper
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.ShowAlertDialogWoDismiss
import kotlinx.coroutines.launch

@Composable
internal fun CameraView(
    showCamera: Boolean,
    onExit: () -> Unit,
    onCameraResult: (Uri) -> Unit,
    authCheckHelper: AuthCheckHelper,
) {
    if (showCamera) {
        var isGranted by remember { mutableStateOf(false) }
        // This runs on every recomposition while showCamera is true, not just once.
        authCheckHelper.updateAuthState(true)
        CheckAndRequestCameraPermission(onExit, { permission -> isGranted = permission })
        if (isGranted) {
            val targetContext = LocalContext.current
            val authority: String = targetContext.packageName + ".provider"
            // remember keeps the same temp file across recompositions, so the URI handed to the
            // camera, the one reported and the one deleted all point at it.
            val file = remember { with(FileHelper) { targetContext.createTempImageFile() } }
            val originalFileUri = Uri.fromFile(file)

            // getUriForFile throws if the authority, which is the package name plus ".provider",
            // does not match a declared FileProvider. The camera app receives this content URI,
            // while callers receive the file URI.
            val realImageUri =
                remember { FileProvider.getUriForFile(targetContext, authority, file) }
            val coroutineScope = rememberCoroutineScope()
            val launcher =
                rememberLauncherForActivityResult(
                    ActivityResultContracts.TakePicture(),
                ) { success ->
                    if (success && realImageUri.path?.isNotEmpty() == true) {
                        onCameraResult(originalFileUri)
                    } else {
                        onExit()
                        FileHelper.deleteFile(originalFileUri)
                    }
                    // Clearing isGranted drops the launcher block out of composition after each
                    // result.
                    isGranted = false
                }
            // Keying on Unit launches the camera once per entry into composition, not on every
            // recomposition.
            LaunchedEffect(Unit) {
                coroutineScope.launch { launcher.launch(realImageUri) }
            }
        }
    }
}

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun CheckAndRequestCameraPermission(onExit: () -> Unit, onPermissionsGranted: (Boolean) -> Unit){
    // Fetch the context wrapper
    val context: Context = LocalContext.current
    // Create a coroutine scope for launching permission requests
    val coroutineScope = rememberCoroutineScope()
    // State to track if the permission is granted
    var isGranted by remember { mutableStateOf(false) }
    // State to track if the permission request has been sent
    var permissionRequested by remember { mutableStateOf(false) }
    // State to track if we should show the permission denial UI
    var showPermissionDialog by remember { mutableStateOf(false) }

    // A denial only sets permissionRequested, which stops the first when branch from asking again.
    val permissionLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission(),
        ) { permissionGranted ->
            isGranted = permissionGranted
            if (permissionGranted) {
                onPermissionsGranted(true)
            } else {
                // Permission has been denied, update the state
                permissionRequested = true // Mark the request as completed
            }
        }
    // Handle navigation back to the app on resume
    OnResume(
        onResult = {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CAMERA,
                ) == PackageManager.PERMISSION_GRANTED && permissionRequested
            ) {
                // Do not show dialog, simply return if permission is granted
                showPermissionDialog = false
                // Coming back from settings with the permission granted after a request exits the
                // flow instead of opening the camera.
                onExit()
            }
        },
    )

    // This when runs on every recomposition, and its branch order decides what happens next.
    when {
        !permissionRequested && !isGranted -> {
            coroutineScope.launch {
                permissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA,
        ) == PackageManager.PERMISSION_GRANTED -> {
            // Permission is granted
            onPermissionsGranted(true)
        }
        // Check if permission was denied and should show rationale
        ActivityCompat.shouldShowRequestPermissionRationale(
            context as Activity,
            Manifest.permission.CAMERA,
        ) && !permissionRequested || isGranted -> {
            // Because && binds tighter than ||, this branch runs for (rationale &&
            // !permissionRequested) || isGranted. The cast needs the host context to be an
            // Activity.
            permissionRequested = true
            // Permission request has been sent, update the state
            coroutineScope.launch {
                permissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
        else -> {
            // Show custom dialog
            showPermissionDialog = true
            // Setting this keeps the first branch from re-requesting on later recompositions.
            permissionRequested = true
        }
    }
    // Show permission denial UI if permission was denied and rationale shouldn't be shown
    if (showPermissionDialog) {
        // The positive button opens settings, and the negative button closes the dialog and exits.
        ShowAlertDialogWoDismiss(
            R.string.private_folder_permission_setting_title_camera,
            R.string.private_folder_permission_setting_detail_camera,
            R.string.private_folder_permission_setting_positive_text,
            R.string.private_folder_permission_setting_negative_text,
            {
                // Marking the request as done lets the OnResume check exit the flow when the user
                // returns.
                permissionRequested = true
                (context as Activity).openAppSettings()
            },
            {
                showPermissionDialog = false
                onExit()

            },
        )
    }
}

/**
 * Opens the system app-details screen for this package, using a "package" scheme URI built from
 * packageName.
 */
fun Activity.openAppSettings() {
    Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", packageName, null),
    ).also(::startActivity)
}
