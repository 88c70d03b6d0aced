/*
 * Adds the three cloud-app operations to the MediaStore-backed NativeMediaDao as no-ops. One
 * singleton can then be injected as either LocalFileDao or CloudAppLocalFileDao, while the
 * checksum lookup itself stays in the parent class.
 */
package com.bridato.syncdrive.android.model.thumbnails

import android.content.Context
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.local.CloudAppLocalDocumentsHandler
import com.bridato.syncdrive.android.model.gui.description.local.CloudAppLocalMediaManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvtransfer.util.Security
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper
import com.minonia.mockable.android.os.Build
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CloudAppNativeMediaDao @Inject constructor(context: Context, security: Security, log: Log, mediaStoreHelper: MediaStoreHelper, build: Build) :
        NativeMediaDao(context, security, log, mediaStoreHelper, build),
        CloudAppLocalFileDao {
    /**
     * Returns the same list unfiltered, so callers treat every folder item as still existing.
     */
    override fun filterExistingFolderItems(items: List<FolderItem>): List<FolderItem> {
        return items
    }

    /**
     * Neither argument is read, so calling this changes no stored hash and has no side effects.
     */
    override fun updateLocalFileHash(localMediaManager: CloudAppLocalMediaManager,
                                     localDocumentsHandler: CloudAppLocalDocumentsHandler) {
        // No implementation
    }

    /**
     * Always an empty list, whatever the media type, path or size, so native media never yields
     * description items here.
     */
    override fun getDescriptionItems(mediaType: String, filePath: String, fileSize: Long): List<DescriptionItem> {
        return emptyList()
    }
}
