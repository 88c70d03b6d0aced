/*
 * Supplies the Compose screen for a manual upload capability inside home navigation. ContentView
 * gets the upload and home view models scoped to the hosting FragmentActivity and hands the upload
 * callbacks to GetAllContent. It then watches the upload state so that, after an upload finishes,
 * the secure repository is refreshed and a success toast appears. The capability is reached
 * through a fixed route and identifier.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.manualupload.capability

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel

import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.capability.ManualUploadCapability
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.state.UploadUiState
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.view.GetAllContent
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.ShowToast
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.manualupload.VzManualUploadViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class VzManualUploadCapability @Inject constructor(private val navState: HomeNavState) :
    ManualUploadCapability(navState.rootNavState.viewModelFactory) {

    override var isEnabled = true

    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    override fun ContentView() {
        val rootNavState = navState.rootNavState
        // The cast throws ClassCastException if this composable is hosted in any context other
        // than a FragmentActivity.
        val fragmentActivity = LocalContext.current as FragmentActivity
        val viewModelFactory = rootNavState.viewModelFactory

        // Because the store owner is the activity, every call with this owner and class returns
        // the same view model instance across recompositions.
        val manualUploadViewModel: VzManualUploadViewModel = viewModel(
            viewModelStoreOwner = fragmentActivity,
            factory = viewModelFactory,
        )

        val homeViewModel: VzPrivateFolderViewModel = viewModel(
            viewModelStoreOwner = LocalContext.current as FragmentActivity,
            factory = navState.rootNavState.viewModelFactory,
        )
        var showToast by remember { mutableStateOf(false) }
        // Null URIs are filtered out before uploading. The last callback navigates back first and
        // only then updates global navigation.
        GetAllContent(
            manualUploadViewModel.allowMultipleField,
            { uris -> manualUploadViewModel.manualUpload(uris.filterNotNull()) },
            manualUploadViewModel::updateAuthChecker,
            {
                manualUploadViewModel.navigateBack()
                manualUploadViewModel.updateGlobalNavigation()
            },
        )

        LaunchedEffect(Unit) {
            // Collection runs in the view model's scope rather than the effect's, so it is not
            // cancelled when this composable leaves composition.
            manualUploadViewModel.viewModelScope.launch {
                manualUploadViewModel.uploadModel.uploadState.collect {
                    if (it == UploadUiState.UPLOADED) {
                        // Waits 2000 ms after an UPLOADED state before refreshing the repository
                        // and raising the toast flag.
                        delay(2000)
                        homeViewModel.refreshSecureRepo()
                        showToast = true
                    }
                }
            }
        }

        if (showToast) {
            ShowToast(R.string.private_folder_save_as_file_upload_success_msg)
            // Resetting the flag right after showing means each UPLOADED emission produces one
            // toast.
            showToast = false
        }
    }

    override val route: String
        get() = ROUTE

    /**
     * The identifier is constant, and the empty setter discards any assigned value.
     */
    override var identifier: CapabilityIdentifier
        get() = CapabilityIdentifier("VzPrivateFolderManualUploadCapability")
        set(value) {}

    companion object {
        val ROUTE = "vz_manual_upload"
    }
}
