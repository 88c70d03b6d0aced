package com.pelvatix.neon.ui.viewmodels

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl

/**
 * ViewModel for managing Batch Export and Batch Import data.
 * It holds the selected import file's name, source, URI and password,
 * and the export format, password and target directory.
 */

class BatchImportExportViewModel(application: Application) : AndroidViewModel(application) {
    val unifiedIdentitySecureImpl: UnifiedIdentitySecureImpl =
        UnifiedIdentitySecureImpl.getInstance()


    var isImportFileSelected: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * All import fields stay null until a file is chosen. Observers must handle null.
     */
    var importFileName: MutableLiveData<String> = MutableLiveData(null)

    var importFileSource: MutableLiveData<String> = MutableLiveData(null)

    var importFileUri: MutableLiveData<String> = MutableLiveData(null)

    var importFilePwd: MutableLiveData<String> = MutableLiveData(null)


    var exportFileFormat: MutableLiveData<String> = MutableLiveData(null)


    var exportFilePwd: MutableLiveData<String> = MutableLiveData(null)

    /**
     * Holds the target directory as a Uri, not a path string.
     */
    var exportDirectoryLocation: MutableLiveData<Uri> = MutableLiveData(null)


    /**
     * Resets all import and export LiveData objects to their default state.
     */
    fun clearImportData() {
        // postValue lets this run from any thread. The values are applied later on the main
        // thread, so a read straight after this call still returns the old values.
        isImportFileSelected.postValue(false)
        importFileName.postValue(null)
        importFileSource.postValue(null)
        importFileUri.postValue(null)
        importFilePwd.postValue(null)
        // Export fields are reset here too, not only the import ones.
        exportFileFormat.postValue(null)
        exportFilePwd.postValue(null)
        exportDirectoryLocation.postValue(null)
    }
}
