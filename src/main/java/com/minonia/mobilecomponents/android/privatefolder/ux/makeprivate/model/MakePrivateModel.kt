package com.minonia.mobilecomponents.android.privatefolder.ux.makeprivate.model

import com.minonia.mobilecomponents.android.privatefolder.sdk.data.PrivateFolderItem
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Model representation for the [MakePrivateViewModel.makePrivateState] domain object.
 */
@Singleton
class MakePrivateModel @Inject constructor(
    private val privateFolderService: PrivateFolderService
) {

    /**
     * Container in model to hold list of [PrivateFolderItem] that can be passed to the service
     */
    private var makePrivateDescriptionItems = ArrayList<PrivateFolderItem>()

    /**
     * Fetch the [PrivateFolderItem] that will be passed to the service for making into private
     */
    val descriptionItems: ArrayList<PrivateFolderItem>
        get() = makePrivateDescriptionItems

    /**
     * Make the [PrivateFolderItem] item into private
     *
     * @param callback this brings back the success or the error reported by the service
     */
    internal fun makePrivate(callback: ((Result<Unit>) -> Unit)) {
        // Passes the live list, not a copy, so an update before the service reads it changes what
        // gets made private.
        privateFolderService.fileService.makeFilesPrivate(makePrivateDescriptionItems, callback)
    }

    /**
     * Update the [PrivateFolderItem] to be made private
     */
    fun updateDescriptionItems(descriptionItemList: List<PrivateFolderItem>) {
        // Clearing first means each update replaces the whole selection; an empty list leaves
        // nothing to make private.
        makePrivateDescriptionItems.clear()
        // Being a singleton, the model keeps these items across view models until the next update.
        makePrivateDescriptionItems.addAll(descriptionItemList)
    }
}
