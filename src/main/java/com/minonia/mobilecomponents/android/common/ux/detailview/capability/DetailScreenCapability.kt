/*
 * Exposes the item detail screen as a navigable capability, and reacts to the open and close
 * events of that screen's action sheet. ContentView gets a CloudFolderItemDetailViewModel from the
 * current ViewModelStoreOwner through the injected factory. It stores that view model in a field
 * and asks it for a capability manager. From that manager it builds an action sheet and renders
 * the detail content with that same sheet instance. When the sheet closes,
 * actionSheetOpenClosedCallBack uses the stored view model to hide contextual menu items. If the
 * list empties, the content forwards this to the DetailScreenCallback passed in through
 * setDetailCallback.
 */
package com.minonia.mobilecomponents.android.common.ux.detailview.capability

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.ux.R
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigableCapability
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationModel
import com.minonia.mobilecomponents.android.common.ux.components.actionsheet.capabilities.ActionSheetViewCapability
import com.minonia.mobilecomponents.android.common.ux.components.actionsheet.model.ActionSheetModel
import com.minonia.mobilecomponents.android.common.ux.components.actionsheet.view.ActionSheetCallBack
import com.minonia.mobilecomponents.android.common.ux.detailview.DetailScreenCallback
import com.minonia.mobilecomponents.android.common.ux.detailview.compose.ShowDetailContent
import com.minonia.mobilecomponents.android.common.ux.detailview.viewmodel.CloudFolderItemDetailViewModel
import com.minonia.mobilecomponents.android.common.ux.folderitem.CloudFolderItemModel
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemViewModel
import com.minonia.mobilecomponents.android.common.ux.viewmodel.ViewModelFactory
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

import javax.inject.Inject

class DetailScreenCapability @Inject constructor(
    val viewModelFactory: ViewModelFactory,
    val cloudFolderItemModelFactory: CloudFolderItemModel.Factory,
    val folderItemViewModelFactory: FolderItemViewModel.Factory
) : NavigableCapability, ActionSheetCallBack {

    /**
     * Null until ContentView first composes, so a close event arriving earlier changes nothing.
     */
    internal var cloudFolderItemDetailViewModel: CloudFolderItemDetailViewModel? = null

    /**
     * Read only when the empty-list lambda runs, so setDetailCallback must be called before then
     * or an UninitializedPropertyAccessException is thrown.
     */
    lateinit var detailScreenCallback: DetailScreenCallback

    /**
     * Both identifier and route come from ROUTE, so the two always match unless identifier is
     * reassigned.
     */
    override var identifier: CapabilityIdentifier = CapabilityIdentifier(ROUTE)

    override val route: String get() = ROUTE

    override val navigationModel: NavigationModel =
        NavigationModel(-1, -1, R.string.commonux_detail_screen_item)

    @Composable
    @ExcludeNotGeneratedFromCodeCoverage
    override fun ContentView() {
        val owner = LocalViewModelStoreOwner.current
        val context = LocalContext.current
        // With no ViewModelStoreOwner in the composition, nothing is rendered at all.
        owner?.let {
            val cloudFolderItemDetailViewModel: CloudFolderItemDetailViewModel =
                viewModel(modelClass = CloudFolderItemDetailViewModel::class,
                    viewModelStoreOwner = owner,
                    factory = viewModelFactory,
                    extras = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    })
            // Kept in a field so actionSheetOpenClosedCallBack, which runs outside composition,
            // can reach the same instance.
            this.cloudFolderItemDetailViewModel = cloudFolderItemDetailViewModel
            // A null capability manager skips both the action sheet and the detail content.
            cloudFolderItemDetailViewModel.buildCapabilityManager(context = context)
                ?.let {
                    val closableMenuModel = ActionSheetModel(it, null)
                    // This capability is set as the sheet's callback, which routes open and close
                    // events back here.
                    val closableMenuCapability =
                        ActionSheetViewCapability(actionSheetModel = closableMenuModel, actionSheetCallBack = this)

                    closableMenuCapability.ContentView()

                    // Gets the same sheet capability that was just composed, so the detail content
                    // and the sheet share one model.
                    ShowDetailContent(
                        cloudFolderItemDetailViewModel, closableMenuCapability,
                        cloudFolderItemModelFactory = cloudFolderItemModelFactory,
                        folderItemViewModelFactory = folderItemViewModelFactory,
                        emptyListCallback = {
                            detailScreenCallback
                                .onEmptyList()
                        }
                    )
                }
        }
    }

    override fun actionSheetOpenClosedCallBack(isOpen: Boolean) {
        // Only closing acts: it resets the view model's contextual-menu flag, and opening leaves
        // the state as it is.
        if (!isOpen) {
            this.cloudFolderItemDetailViewModel?.setShowContextualMenuItems(false)
        }
    }

    fun setDetailCallback(detailScreenCallback: DetailScreenCallback) {
        this.detailScreenCallback = detailScreenCallback
    }

    companion object {
        /**
         * Shared by route and identifier.
         */
        const val ROUTE: String = "DetailScreenCapability"
    }
}
