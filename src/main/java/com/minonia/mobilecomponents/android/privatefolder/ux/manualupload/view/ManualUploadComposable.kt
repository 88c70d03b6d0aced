package com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.manualupload.ReadUriPermission

/**
 * This composable function handles the selection of files of all types.
 * It uses the ACTION_GET_CONTENT intent to open a file picker.
 * Once the user selects one or more files, the URIs are added to a list.
 * The file picker is only opened after the URI read permission check has passed.
 *
 * @param allowMultiple Whether to allow multiple files to be selected.
 * @param onAllTypePickerResult Callback triggered with the list of selected URIs.
 * @param updateAuthStatus Callback to update the authentication status.
 * @param onBackPress Callback triggered when back is pressed.
 */
@Composable
fun GetAllContent(
    allowMultiple: Boolean = true,
    onAllTypePickerResult: (List<Uri?>) -> Unit,
    updateAuthStatus: () -> Unit,
    onBackPress: () -> Unit,
) {
    BackHandler {
        onBackPress()
    }
    var permissionCheck by remember {
        mutableStateOf(false)
    }
    // This is called on every recomposition, not only once, so it must tolerate repeated calls.
    updateAuthStatus()
    ReadUriPermission({ permissionCheck = it }, { onBackPress() })
    if (permissionCheck) {
        // Remembered so the same list instance is kept across recompositions and reused by the
        // launcher callback.
        val selectedFiles = remember {
            mutableListOf<Uri?>(Uri.EMPTY)
        }
        val context = LocalContext.current
        val contentResolver = context.contentResolver

        val launcher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Check if multiple files are selected
                if (result.data?.clipData != null) {
                    selectedFiles.clear()
                    // Selected entries come from clip data. For example, three picked files give
                    // itemCount 3, so indices 0 to 2 are read. A null item URI is still added as
                    // null.
                    val count = result.data!!.clipData?.itemCount ?: 0
                    for (i in 0 until count) {
                        selectedFiles.add(result.data!!.clipData?.getItemAt(i)?.uri)
                    }
                } else if (result.data?.data != null) {
                    // Single file selected
                    selectedFiles.clear()
                    result.data?.data?.let { uri ->
                        selectedFiles.add(uri)
                    }
                }
                // With RESULT_OK but neither clip data nor a single URI, the list is never
                // cleared, so the callback receives the initial one-element list holding
                // Uri.EMPTY.
                onAllTypePickerResult(selectedFiles)
            } else {
                // Cancelling the picker, or any other non-OK result, is handled as a back press.
                onBackPress()
            }
        }
        val mimeTypes = "*/*"
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = mimeTypes
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
            // Each call replaces the previous flags
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        }
        // Launch the file picker
        LaunchedEffect(Unit) {
            // Keyed on Unit, so the picker opens once when permission first passes, not on each
            // recomposition.
            launcher.launch(intent)
        }
    }
}

/**
 * Composable function that launches the photo picker for images and videos
 * and passes the selected media URIs to the callback.
 *
 * @param onAllTypePickerResult Callback triggered with the list of selected media URIs.
 */
@Composable
fun GetPhotosAndVideos(
    onAllTypePickerResult: (List<Uri>) -> Unit,
) {
    // State to keep track of selected URIs
    var uris by remember {
        // Starts empty, so nothing is picked until the picker delivers a result.
        mutableStateOf<List<Uri>>(emptyList())
    }

    // Contract for picking multiple images and videos
    val photoPicker = ActivityResultContracts.PickMultipleVisualMedia()

    // Launcher for selecting multiple images and videos
    val launcher = rememberLauncherForActivityResult(
        contract = photoPicker,
    ) { result: List<Uri> ->
        uris = result
    }

    // Launch the picker when the composable enters the composition
    LaunchedEffect(Unit) {
        launcher.launch(
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageAndVideo,
            ),
        )
    }

    // Pass the current selection to the callback
    onAllTypePickerResult(uris)
}
