package com.minonia.mobilecomponents.android.dvapi.model.dv.sync

/**
 * The commands of one sync response, grouped by kind. recoveryNeeded marks a response after which
 * the repository must be recovered instead of applying the commands.
 */
class Commands {
    val deleteList: MutableList<Delete> = ArrayList()
    val storeFileList: MutableList<StoreFile> = ArrayList()
    val storeFolderList: MutableList<StoreFolder> = ArrayList()
    val storeAttributesList: MutableList<StoreAttribute> = ArrayList()

    var recoveryNeeded: Boolean = false

    val isRecoveryNeeded: Boolean
        get() = recoveryNeeded
}
