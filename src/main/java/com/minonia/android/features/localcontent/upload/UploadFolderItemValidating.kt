/*
 * Implements a FolderItemValidating check for folder items in the upload flow. isValid first
 * rejects items with no URI, an empty name, a URI without a path, or items the asset validator
 * refuses. It then asks the client sync manager for existing results that match both the item's
 * name and size. The sync manager is created once per instance from the injected factory and
 * reused on every call.
 */
package com.minonia.android.features.localcontent.upload

import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager
import com.minonia.android.assetscanner.integration.validator.AssetFolderItemValidator
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.clientsync.matcher.Comparator
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.matcher.StringComparator
import com.minonia.mobilecomponents.android.clientsync.matcher.StringMatcher
import com.minonia.mobilecomponents.android.clientsync.matcher.ValueMatcher
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating
import javax.inject.Inject

class UploadFolderItemValidating @Inject constructor(
    private val log: Log,
    clientSyncManagerFactory: ClientSyncManagerFactory,
    private val assetFolderItemValidatorFactory: AssetFolderItemValidator.Factory,
    private val cloudAppFeatureManager: CloudAppFeatureManager
) : FolderItemValidating {

    /**
     * Created at construction, so each isValid call queries the same manager.
     */
    private val clientSyncManager: ClientSyncManager = clientSyncManagerFactory.create()

    override fun isValid(folderItem: FolderItem): Boolean {
        log.d(
            LOG_TAG,
            "name ${folderItem.name} size = ${folderItem.size} path = ${folderItem.uri}"
        )
        val folderItemUri = folderItem.uri ?: return false
        // Built on every call, so it always takes the current value of the size-warning UX flag,
        // passed negated.
        val assetFolderItemValidator =
            assetFolderItemValidatorFactory.create(!cloudAppFeatureManager.isLocalContentSizeWarningUxEnabled)
        // The checks short-circuit left to right, so the asset validator is never called for
        // unnamed or pathless items.
        if (folderItem.name.isEmpty() || folderItemUri.path == null
            || !assetFolderItemValidator.isValid(folderItem)
        ) {
            return false
        }
        val stringMatcher1 = StringMatcher(Field.NAME, folderItem.name, StringComparator.EQUALS)
        val stringMatcher2 = ValueMatcher(Field.SIZE, folderItem.size, Comparator.EQ)
        // Both conditions must hold. For example, an item named a.jpg of 2048 bytes matches only
        // an existing a.jpg of exactly 2048 bytes, not one of 2049.
        val compoundMatcher = StringMatcher().compoundAnd(arrayListOf(stringMatcher1, stringMatcher2))
        // Valid only when the client sync results hold no item with the same name and size
        return clientSyncManager.resultsDeprecated(
            setOf(32L, 64L),
            emptySet(),
            compoundMatcher,
            Matcher.NONE
        ).count <= 0
    }

    companion object {
        private const val LOG_TAG = "UploadFolderItemValidating"
    }
}
