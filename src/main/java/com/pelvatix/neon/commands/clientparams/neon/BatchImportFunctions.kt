/*
 * Builds a result map that combines the import sources reported by the identity SDK with the batch
 * import screen's current file selection. The method gets the shared view model from the context
 * and reads its selection state. It then asks the SDK singleton for sources through a callback. A
 * success fills the requestResult field, which the method returns, and a failure logs the error
 * reason and clears the view model's import data.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.neon.ui.viewmodels.BatchImportExportViewModel
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafinfra.error.UnifiedInfraError
import timber.log.Timber

class BatchImportFunctions {
    private lateinit var requestResult: RequestResult
    private val unifiedIdentitySecureImpl = UnifiedIdentitySecureImpl.getInstance()
    var fileName: String? = null

    suspend fun getSupportedImportSources(context: Context): RequestResult {


        // The context must also be a ViewModelStoreOwner, or the cast throws; the provider yields
        // the view model instance already held for that owner.
        val viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(BatchImportExportViewModel::class.java)
            // Read before the SDK call, so the map reports the selection as it stood when the
            // request began.
            val fileSelected = viewModel.isImportFileSelected.value as Boolean
            unifiedIdentitySecureImpl.getSupportedImportSources(context) { result ->
                when (result) {
                    is UnifiedIdentitySecureResult.Failure -> {
                        Timber.e((result.error as UnifiedInfraError).errorReason)
                        viewModel.clearImportData()
                    }
                    UnifiedIdentitySecureResult.Loading -> {}
                    is UnifiedIdentitySecureResult.Success -> {
                        if (result.data.isEmpty()) {
                            // An empty source list produces flags instead, e.g.
                            // noSupportedImports=true and supportedImportCount=0, with no file
                            // details.
                            val result = hashMapOf<String, Any>("noSupportedImports" to true, "supportedImportCount" to 0)
                            requestResult = RequestResult.success(result)
                        } else {
                            val sources = arrayListOf<String>()
                            // Only display names are kept, in the order the SDK returned them.
                            result.data.forEach {
                                sources.add(it.displayName)
                            }
                            val resultMap = hashMapOf<String, Any>(
                                "isFileSelected" to fileSelected,
                                "importedSources" to sources
                            )
                            val fileName = viewModel.importFileName.value
                            val fileUri = viewModel.importFileUri.value
                            // The name and Uri are added only together and only when a name is
                            // present; a null Uri would be stored as the text "null".
                            if (!fileName.isNullOrEmpty()) {
                                resultMap["fileName"] = fileName
                                resultMap["fileUri"] = fileUri.toString()
                            }

                            requestResult = RequestResult.success(resultMap)
                        }
                    }
                }
            }
        return requestResult
    }


}
