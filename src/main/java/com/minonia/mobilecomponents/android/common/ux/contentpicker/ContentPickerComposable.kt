package com.minonia.mobilecomponents.android.common.ux.contentpicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember

/**
 * Let user select any type of content from gallery,document,audio etc using [ActivityResultContracts.StartActivityForResult]
 *
 * @param [onAllTypePickerResult] Simple callback that returns a list of URIs contains the file selected by the user
 */
@Composable
internal fun GetAllTypeContent(onAllTypePickerResult: (List<Uri>) -> Unit) {
    // The list starts holding Uri.EMPTY and is never cleared, so each result carries that entry
    // first, then every earlier pick, then the new ones.
    val selectedFiles = remember { mutableListOf(Uri.EMPTY) }

    val getATypeContentLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // There are no request codes
            val data: Intent? = result.data
            // When the user picks several items the URIs arrive in clipData, and data.data may be
            // unset, so clipData is checked first.
            val clipData = data?.clipData
            when {
                clipData != null -> {
                    val count = clipData.itemCount
                    for (i in 0 until count) {
                        // getItemAt may give an item with no uri, in which case null is appended
                        // to the list.
                        val imageUri = clipData.getItemAt(i)?.uri
                        selectedFiles.add(imageUri)
                    }
                }

                // A single pick arrives only in data.data; if neither clipData nor data is set,
                // the callback still runs with the existing list.
                data?.data != null -> {
                    selectedFiles.add(data.data)
                }
            }

            onAllTypePickerResult(selectedFiles)
        }
    }
    val intent = Intent(
        Intent.ACTION_GET_CONTENT
    ).apply {
        type = MimeTypeConstant.ALL
        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
    }

    // SideEffect runs after every successful recomposition, so the picker is launched again each
    // time this composable recomposes.
    SideEffect {
        getATypeContentLauncher.launch(intent)
    }
}

/**
 * Let user select any type of content from gallery,document,audio etc using [ActivityResultContracts.OpenMultipleDocuments]
 *
 * @param [mimeTypes] Array of mime type strings to offer in the picker
 * @param [onGalleryPickerResult] Simple callback that returns a list of URIs contains the file selected by the user
 */

@Composable
internal fun GetPickerContent(mimeTypes: Array<String>, onGalleryPickerResult: (List<Uri>) -> Unit) {
    val getATypeContentLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenMultipleDocuments(),
        onResult = onGalleryPickerResult
    )

    // Launches after every recomposition, not once, so callers must remove this composable from
    // the tree once a result arrives.
    SideEffect {
        getATypeContentLauncher.launch(
            mimeTypes
        )
    }
}

/**
 * Launch Android gallery picker for selecting the file. The method will use  [ActivityResultContracts] to fetch the resources. Callback carry selected URIs.
 *
 * @param [pickerType] Represent the type of picker to be initiated
 * @param [onPickerResult] Simple callback that returns a list of URIs contains the file selected by the user
 */
@Composable
fun LaunchPicker(pickerType: PickerType, onPickerResult: (List<Uri>) -> Unit) {
    // Starts with Uri.EMPTY, but every branch clears it before adding results, so callers get only
    // the picked URIs.
    val selectedFiles = remember { mutableStateListOf(Uri.EMPTY) }
    when (pickerType) {
        PickerType.GALLERY -> {
            GetPickerContent(
                MimeTypeConstant.galleryMineType
            ) {
                selectedFiles.clear()
                selectedFiles.addAll(it)
                // The same mutable state list is passed each time, so a caller keeping it sees it
                // change on the next result.
                onPickerResult(selectedFiles)
            }
        }

        PickerType.DOCUMENTS -> {
            GetPickerContent(
                MimeTypeConstant.documentMineType
            ) {
                selectedFiles.clear()
                selectedFiles.addAll(it)
                onPickerResult(selectedFiles)
            }
        }

        PickerType.AUDIO -> {
            GetPickerContent(
                MimeTypeConstant.audioMineType
            ) {
                selectedFiles.clear()
                selectedFiles.addAll(it)
                onPickerResult(selectedFiles)
            }
        }

        PickerType.ALL -> {
            GetAllTypeContent {
                selectedFiles.clear()
                selectedFiles.addAll(it)
                onPickerResult(selectedFiles)
            }
        }
    }
}
