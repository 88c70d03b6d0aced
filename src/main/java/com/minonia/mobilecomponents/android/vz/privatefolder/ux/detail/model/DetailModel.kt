package com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.model

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

import javax.inject.Inject

/**
 * Holds the item shown in the detail view.
 */
open class DetailModel @Inject constructor() {

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var detailViewItem: FolderItem
}
