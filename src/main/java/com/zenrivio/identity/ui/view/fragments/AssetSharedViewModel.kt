package com.zenrivio.identity.ui.view.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrivio.sdk.dws.vault.VaultService

/**
 * The monitored e-mail asset that the user picked on an identity screen, shared (activity scope)
 * with the dialogs that act on it.
 */
class AssetSharedViewModel : ViewModel() {
    private val pickedAsset = MutableLiveData<VaultService.AssetResponse?>()

    fun setSelectedAsset(asset: VaultService.AssetResponse?) {
        pickedAsset.value = asset
    }

    /** The picked asset (null when none was picked). */
    fun getAssetResponse(): LiveData<VaultService.AssetResponse?> = pickedAsset

    /** The same, for the screens that name it so. */
    val selectedAsset: LiveData<VaultService.AssetResponse?>
        get() = pickedAsset
}
