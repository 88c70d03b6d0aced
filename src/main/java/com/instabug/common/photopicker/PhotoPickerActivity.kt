/*
 * Shows the system photo picker for images and videos and hands the picked URI back to the caller
 * as this activity's result. onCreate registers the picker launcher and launches it right away.
 * The picker's callback, onUriReady, sets the result and closes the activity, so the picker is the
 * only thing the screen ever shows.
 */
package com.instabug.common.photopicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.instabug.library._InstabugActivity
import com.instabug.library.util.StatusBarUtils

class PhotoPickerActivity : ComponentActivity(), _InstabugActivity {

    private lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>

    private fun initPicker(): ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ::onUriReady)

    private fun onUriReady(uri: Uri?) {
        // RESULT_OK is set even when uri is null (picker dismissed), so callers must check the
        // data URI rather than the result code.
        setResult(Activity.RESULT_OK, Intent().setData(uri))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarForDialog(this)
        pickMedia = initPicker()
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
    }
}
