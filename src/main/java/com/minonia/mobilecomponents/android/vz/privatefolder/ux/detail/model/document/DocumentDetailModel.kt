/*
 * Opens a private-folder document in an outside viewer app. openGenericItem asks the thumbnail
 * cache for the item's local path only, and keeps the item, its mime type and the UI callback for
 * the callbacks that follow. A path found this way becomes a Uri, and openDocument sends it to a
 * viewer through an ACTION_VIEW intent. If that lookup fails, onLoadError falls back to
 * openDocumentFromServer, which starts an ad hoc download that opens the local file when it
 * finishes. The UI moves from Loading to Success or Error through uiCallback.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.model.document

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.annotation.ChecksSdkIntAtLeast
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.network.ConnectionWrapper
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.bridato.syncdrive.android.model.transport.AdHocDownloader.AdHocDownloaderCallback
import com.bridato.syncdrive.android.model.transport.CloudAppAdHocDownloader
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus
import com.minonia.mobilecomponents.android.storage.util.FileProviderHandler
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager.LoadRequest
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager.OnLoadResponseListener
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl.ValueLoadRequest
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl.ValueLoadRequest.ImageValueCheckType
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.DetailViewUiState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.model.DetailModel
import com.minonia.mockable.android.content.IntentFactory
import javax.inject.Inject
import javax.inject.Provider

/**
 * Serves as the listener for its own cache requests, so the load callbacks below get the responses
 * to requests built here.
 */
class DocumentDetailModel @Inject constructor(
    private val log: Log,
    private val context: Context,
    private val thumbnailCacheManagerProvider: Provider<ThumbnailCacheManager>,
    private val typeRecognize: TypeRecognizationUtils,
    private val localFileDao: LocalFileDao,
    private val apiConfigManager: CloudAppApiConfigManager,
    private val adHocDownloader: CloudAppAdHocDownloader,
    private val fileProviderHandler: FileProviderHandler,
    private val localFileManager: LocalFileManager,
    private val intentFactory: IntentFactory
) : DetailModel(), OnLoadResponseListener {

    /**
     * Set by openGenericItem, and every callback invokes it, so it must be assigned before any
     * response comes in.
     */
    lateinit var uiCallback: ((DetailViewUiState) -> Unit)
    /**
     * Becomes the intent type in openDocument; a null value leaves only the Uri for the system to
     * resolve.
     */
    private var mimeType: String? = null
    /**
     * Kept so onLoadError can rerun the open against the server for the same item.
     */
    private lateinit var privateFolderDescriptionItem: DescriptionItem

    /**
     * Hands the drawable back unchanged.
     */
    override fun manipulateOutput(bitmapDrawable: Drawable?, request: LoadRequest?) = bitmapDrawable

    override fun onLoadResponse(request: LoadRequest?, data: Drawable) {}

    /**
     * Only requests that carry a tag fall back to the server. openGenericItem sets a tag, but the
     * request made in openDocumentFromServer does not, so an error on that second request does not
     * start another download.
     */
    override fun onLoadError(request: LoadRequest?, e: Throwable?) {
        when {
            request is ValueLoadRequest && request.tag != null -> {
                openDocumentFromServer(privateFolderDescriptionItem)
            }
        }
    }

    /**
     * Reports Success for any non-null request, even when no path came back.
     */
    override fun onLoadResponse(request: LoadRequest?, path: String?) {
        if (request != null) {
            uiCallback(DetailViewUiState.Success)
            when {
                // The tag check tells the openGenericItem request apart from the untagged IGNORE
                // request; the untagged one only gets logged.
                path != null && request.tag != null -> {
                    val retVal: Path = localFileManager.getStorageFilePath(path, false)
                    // On API 30 and above the Path's own Uri is used, and below that
                    // fileProviderHandler builds one from the file path; the !! throws if either
                    // gives null.
                    val uri: Uri = if (checkSdkIntVersion()) {
                        retVal.uri!!
                    } else {
                        fileProviderHandler.getUriFromBuildVersion(retVal.path)!!
                    }
                    openDocument(uri)
                }
                else -> {
                    log.w(LOG_TAG, "onLoadResponse, r.key: %s, value: %s", request.key, path)
                }
            }
        }
    }

    /**
     * Builds a new callback object for each download.
     */
    private fun getAdhocDownloaderCallback(): AdHocDownloaderCallback<Path> = object : AdHocDownloaderCallback<Path>() {
        override fun onSuccess(response: Path?, bundle: Bundle) {
            uiCallback(DetailViewUiState.Success)
            // The "localPath" entry is read from the result bundle; if no Uri can be made from it,
            // openDocument logs this and returns.
            bundle.getString("localPath").let { localPath ->
                openDocument(fileProviderHandler.getUriFromBuildVersion(localPath))
            }
        }

        override fun onProgressChange(status: TransferStatus) {}

        override fun onPauseReasonChange(pauseReason: Int, isResume: Boolean) {}

        // A failed download reports Error to the UI.
        override fun onError(exception: Exception, bundle: Bundle): Boolean {
            uiCallback(DetailViewUiState.Error)
            return false
        }
    }

    /**
     * Builds a GET request tagged with the item and limited to a local-path check, then records
     * the mime type, the item and the callback, and sets the UI to Loading.
     */
    internal fun openGenericItem(descriptionItem: DescriptionItem, detailViewUiCallback: (detailViewUiState: DetailViewUiState) -> Unit) {
        val loadRequest = buildValueLoadRequest(descriptionItem)
        loadRequest.tag = descriptionItem
        loadRequest.imageValueCheckType = ImageValueCheckType.LOCAL_PATH_ONLY
        thumbnailCacheManagerProvider.get().loadValue(loadRequest)
        mimeType = descriptionItem.mimeType
        privateFolderDescriptionItem = descriptionItem
        uiCallback = detailViewUiCallback
        uiCallback.invoke(DetailViewUiState.Loading)
    }

    /**
     * Matches buildValueLoadRequest except for IGNORE mode, and it leaves the tag unset.
     */
    fun buildValueRequest(item: DescriptionItem): ValueLoadRequest {
        return ValueLoadRequest(
            item.itemUid,
            typeRecognize.getValueType(item.extension),
            ValueRequestMode.IGNORE,
            null,
            item.size,
            this,
            localFileDao
        )
    }

    internal fun buildValueLoadRequest(item: DescriptionItem): ValueLoadRequest {
        return ValueLoadRequest(
            item.itemUid,
            typeRecognize.getValueType(item.extension),
            ValueRequestMode.GET,
            null,
            item.size,
            this,
            localFileDao
        )
    }

    /**
     * The annotation lets lint treat calls to this method as an API 30 check.
     */
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.R)
    internal fun checkSdkIntVersion() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    internal fun openDocument(uri: Uri?) {
        if (uri == null) {
            log.e(LOG_TAG, "uri is null")
            return
        }

        val intent = intentFactory.create(Intent.ACTION_VIEW, true)
        intent.setDataAndType(uri, mimeType)
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a Context that is not an
        // Activity, and CLEAR_TASK then clears any task the viewer already had.
        val flags = Intent.FLAG_GRANT_READ_URI_PERMISSION.or(Intent.FLAG_ACTIVITY_NEW_TASK).or(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(flags)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS.or(Intent.FLAG_GRANT_READ_URI_PERMISSION))

        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            log.e(LOG_TAG, "$e")
        }
    }

    /**
     * Starts the download, then sends an untagged IGNORE request for the same item to the cache.
     */
    internal fun openDocumentFromServer(descriptionItem: DescriptionItem) {
        openFileByAndroidApplication(descriptionItem)
        val valueRequest = buildValueRequest(descriptionItem)
        thumbnailCacheManagerProvider.get().loadValue(valueRequest)
    }

    /**
     * Fills the bundle with the string keys that adHocDownloader reads to fetch the item into the
     * cache folder.
     */
    internal fun openFileByAndroidApplication(descriptionItem: DescriptionItem) {
        val mParams = Bundle()

        // When the item has a download URL, it is built again using the server address and uid
        // from the item's mediaImageFactory. The cast to ConnectionWrapper throws if that object
        // is some other type. Otherwise idPathFile serves as the path.
        if (descriptionItem.getDownloadUrl(apiConfigManager) != null) {
            val connectionManager = descriptionItem.mediaImageFactory as ConnectionWrapper
            val dvServerUrl = connectionManager.dvAddressProvider?.get()
            val uid = connectionManager.uidProvider?.get()
            mParams.putString("path", descriptionItem.getDownloadUrl(apiConfigManager, dvServerUrl, uid))
        } else {
            mParams.putString("path", descriptionItem.idPathFile)
        }

        mParams.putString("item_type", "DOCUMENT")
        mParams.putString("itemUid", descriptionItem.itemUid)
        mParams.putString("content_token", descriptionItem.contentToken)
        mParams.putString("title", descriptionItem.title)
        mParams.putString("name", descriptionItem.fileName)
        // The size comes from contentType, not from item.size as in the value requests.
        mParams.putLong("size", descriptionItem.contentType.size)
        mParams.putBoolean("content_permission", false)
        mParams.putBoolean("permission_detail", descriptionItem.pending)

        // The share keys are added only for a non-empty shareUid, so is_public_share is missing
        // for items that are not shared.
        if (!descriptionItem.shareUid.isNullOrEmpty()) {
            mParams.putString("share_uid", descriptionItem.shareUid)
            mParams.putBoolean("is_public_share", descriptionItem.isPublicShare)
        }
        // The server key is left out when the item has no server value.
        if (!descriptionItem.server.isNullOrEmpty()) {
            mParams.putString("server", descriptionItem.server)
        }

        mParams.putSerializable("connection_wrapper", descriptionItem.mediaImageFactory)
        mParams.putBoolean("use_cache_folder", true)
        adHocDownloader.download(mParams, getAdhocDownloaderCallback())
    }

    companion object {
        private const val LOG_TAG = "DocumentDetailModel"
    }
}
