package com.minonia.mobilecomponents.android.privatefolder.sdk.service.upload

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.text.TextUtils
import android.webkit.MimeTypeMap
import com.bridato.syncdrive.android.model.actions.UploadFileAction
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.store.CloudMediaStoreHelper
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.local.CloudAppDescriptionItemBuilder
import com.bridato.syncdrive.android.model.util.CloudAppDataStorage
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.bridato.syncdrive.android.model.util.sync.SyncState
import com.bridato.syncdrive.android.model.util.sync.SyncUtils
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider
import com.minonia.android.features.appfeedback.AppFeedbackManager
import com.minonia.android.features.backup.CloudBackUpManager
import com.minonia.android.features.scanpathalbums.ScanPathAlbumSourceIdentifier
import com.minonia.android.features.screenshotsalbum.ScreenshotsIdentifier
import com.minonia.android.model.usage.UsageHelper
import com.minonia.android.util.Converter
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.backup.manager.BackUpSdk
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.mobilecomponents.android.dvapi.repo.ContentType
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import com.minonia.mobilecomponents.android.dvtransfer.upload.CloudAppUploadFolderItemTransferObserver
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.UploadFileActionHelper
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadControllerImpl
import com.minonia.mobilecomponents.android.privatefolder.sdk.helper.PrivateFolderItemMapper
import com.minonia.mobilecomponents.android.storage.io.IOUtils
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager
import com.minonia.mockable.android.os.BundleFactory
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Date
import javax.inject.Inject
import javax.inject.Provider

class PrivateFolderUploadService @Inject constructor(
    private val uploadFileActionHelper: UploadFileActionHelper,
    private val privateFolderItemMapper: PrivateFolderItemMapper,
    private val bundleFactory: BundleFactory,
    private val apiConfigManager: CloudAppApiConfigManager,
    private val context: Context,
    private var digitalVaultBackUpService: DigitalVaultBackUpService,
    private val log: Log,
    private val syncConfigurationPrefHelper: SyncConfigurationPrefHelper,
    private val syncUtilsProvider: Provider<SyncUtils>,
    private val cloudBackUpManager: CloudBackUpManager,
    private val preferencesEndPoint: PreferencesEndPoint,
    private val converter: Converter,
    private val preferenceManager: PreferenceManager,
    private val syncState: SyncState,
    private val assetScannerUtil: AssetScannerUtil,
    private val usageHelper: UsageHelper,
    private val fileDownloadController: DvtFileDownloadControllerImpl,
    private val uploadFolderItemTransferObserver: CloudAppUploadFolderItemTransferObserver,
    private val onMediaUploadFolderItemTransferObserver: CloudAppUploadFolderItemTransferObserver,
    private val backUpSdk: BackUpSdk,
    private val thumbnailCacheManager: ThumbnailCacheManager,
    private val backUpSkipAnalyticsProvider: BackUpSkipAnalyticsProvider,
    private val featureManagerProvider: Provider<FeatureManager>?,
    private val mediaStoreHelper: CloudMediaStoreHelper,
    private val dataStorage: CloudAppDataStorage,
    private val cloudAppDescriptionItemBuilder: CloudAppDescriptionItemBuilder,
    private val screenshotsIdentifier: ScreenshotsIdentifier,
    private val scanPathAlbumSourceIdentifier: ScanPathAlbumSourceIdentifier,
    private val typeRecognized: TypeRecognized,
    private val appFeedbackManager: AppFeedbackManager,
    private val cloudAppFeatureManagerProvider: Provider<CloudAppFeatureManager>
) {

    private var isSourceTypeGallery = false

    private var videoList: MutableList<String> = ArrayList()

    private val videosScanLock = Any()

    private val uploadFileAction: UploadFileAction by lazy {
        uploadFileActionHelper.newUploadFileAction(
            context,
            syncConfigurationPrefHelper.getSettingAsBoolean("is.wifi.on"),
            true
        )
    }

    /**
     * Upload method took [from uri][Uri], [new name][String], optional [path][String]
     * and [Function2] which should receive the upload result and an integer value.
     */
    fun upload(
        uri: Uri,
        fileGivenName: String,
        parentPath: String = "/",
        callback: (Result<Boolean>, Int) -> Unit,
        progressCallback: (Int, Int, Int) -> Unit
    ) {
        // first check if streamUri content://
        val streamUri: Uri = if (uri.toString().startsWith(CONTENT)) {
            log.d(LOG_TAG, "streamUri from content.")
            // copying file to storage and getting file path
            createFileFromStream(uri)
        } else {
            log.d(LOG_TAG, "streamUri from file.")
            Uri.fromFile(createFileForName(uri, fileGivenName))
        }

        val descriptionItems: MutableList<DescriptionItem> = ArrayList()
        if (Uri.EMPTY != streamUri) {
            val oneTouchItem = createDescriptionItem(streamUri)
            oneTouchItem.parentFolderPath = parentPath
            descriptionItems.add(oneTouchItem)
            // call upload method
            performUpload(descriptionItems, callback, progressCallback)
        } else {
            log.e(LOG_TAG, "could not convert to temp uri.")
        }
    }

    /**
     * Upload method took [list of uris][List], optional [path][String]
     * and [Function2] which should receive the upload result and an integer value.
     */
    fun upload(
        files: List<Uri>,
        parentPath: String = "/",
        callback: (Result<Boolean>, Int) -> Unit,
        progressCallback: (Int, Int, Int) -> Unit
    ) {
        val descriptionItems: MutableList<DescriptionItem> = ArrayList()
        var streamUri = Uri.EMPTY
        for (fileUri in files) {
            streamUri = createFileFromStream(fileUri)
            if (Uri.EMPTY == streamUri) {
                streamUri = prepareContentUriAsFileUri(fileUri)
                log.v(LOG_TAG, "created file uri.")
            }
            if (Uri.EMPTY != streamUri) {
                val oneTouchItem = createDescriptionItem(streamUri)
                oneTouchItem.parentFolderPath = parentPath
                descriptionItems.add(oneTouchItem)
            } else {
                log.e(LOG_TAG, "force document - can't create file uri from uri= $streamUri")
            }
        }
        if (descriptionItems.isNotEmpty()) {
            performUpload(descriptionItems, callback, progressCallback)
        }
    }
    private fun getAttributes(): List<Attribute> {
        val attributes: MutableList<Attribute> = ArrayList()
        val attribute = Attribute()
        attribute.name = "is_manual_upload"
        attribute.value = true
        attributes.add(attribute)
        return attributes
    }

    private fun getTransientAttributes(): List<Attribute> {
        val transientAttributes: MutableList<Attribute> = ArrayList()
        val preconditionAttribute = Attribute()
        preconditionAttribute.name = "ignore_preconditions_for_upload"
        preconditionAttribute.value = true
        transientAttributes.add(preconditionAttribute)
        val attributeRepoName = Attribute()
        attributeRepoName.name = "item_repo_name"
        attributeRepoName.value = apiConfigManager.privateFolderRepoName
        transientAttributes.add(attributeRepoName)
        return transientAttributes
    }

    private fun queryMediaItem(contentUri: Uri): Cursor? {
        val info = arrayOf(
            MediaStoreHelper.getPathColumn(),
            OpenableColumns.DISPLAY_NAME,
            OpenableColumns.SIZE,
            "date_modified",
            "date_added",
            "mime_type",
            "title",
        )
        return context.contentResolver.query(
            contentUri,
            info,
            null,
            null,
            null
        )
    }
    fun appendExtensionWithName(uri: Uri, updatedFileName: String): String {
        // finding extension and appending in updated name
        val extension = getFileExtension(uri.path, uri)
        val modifiedName: String = if (extension != null && extension.isNotEmpty()) {
            updatedFileName + "." + extension
        } else {
            updatedFileName
        }
        return modifiedName
    }

    fun cancelUpload() {
        digitalVaultBackUpService.stopBackup()
    }

    internal fun copyInputToOutputStream(inputStream: FileInputStream, outputStream: FileOutputStream) {
        IOUtils.copy(inputStream, outputStream)
    }

    fun createDescriptionItem(streamUri: Uri): DescriptionItem {
        val path = streamUri.path!!
        val fileExtension = getFileExtension(path, streamUri)
        var type = typeRecognized.getMimeType(fileExtension)

        // Filling information from the basic columns DISPLAY_NAME, SIZE, and MIME_TYPE
        val item = getDescriptionItemFromURI(streamUri, type)

        val localFilePath = item.localFilePath
        log.d(LOG_TAG, "ext= $fileExtension")
        var recognizedType: String? = null
        recognizedType = if (type == "*/*" || type == "application/octet-stream") {
            apiConfigManager.getContentType(fileExtension, streamUri)
                .also { item.contentType.type = it }
        } else {
            type
        }

        log.d(LOG_TAG, "Uploading:  type= $type, recognizedType= $recognizedType, uri= $streamUri, path=$localFilePath")
        val resultItem: DescriptionItem
        if (recognizedType != null && type!!.startsWith("image")) {
            isSourceTypeGallery = true
            resultItem = PictureDescriptionItem()
            resultItem.idPathFile = streamUri.toString()
            screenshotsIdentifier.setScreenshotInfo(localFilePath, resultItem)
            scanPathAlbumSourceIdentifier.setScanPathSourceInfo(localFilePath, resultItem)
        } else if (recognizedType != null && type!!.startsWith("video")) {
            isSourceTypeGallery = true
            synchronized(videosScanLock) { videoList.add(streamUri.path!!) }
            resultItem = MovieDescriptionItem()
            resultItem.idPathFile = streamUri.toString()
            scanPathAlbumSourceIdentifier.setScanPathSourceInfo(item.localFilePath, resultItem)
        } else if (recognizedType != null && type!!.startsWith("audio")) {
            resultItem = SongDescriptionItem()
            resultItem.idPathFile = streamUri.toString()
        } else {
            resultItem = DocumentDescriptionItem()
            resultItem.idPathFile = streamUri.toString()
        }

        resultItem.creationDate = item.creationDate
        resultItem.fileName = item.fileName
        resultItem.contentType = item.contentType
        resultItem.title = item.title
        resultItem.setSize(item.size)
        resultItem.extension = fileExtension
        resultItem.localFilePath = localFilePath
        resultItem.transientAttributes = getTransientAttributes()
        resultItem.setAttributes(getAttributes())

        return resultItem
    }

    @SuppressLint("Recycle")
    internal fun createFileForName(
        uri: Uri,
        name: String
    ): File {
        val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r", null)
        val fileDescriptor: FileDescriptor? = parcelFileDescriptor?.fileDescriptor
        val inputStream = FileInputStream(fileDescriptor)
        val file = File(context.cacheDir, name)
        val outputStream = FileOutputStream(file)
        copyInputToOutputStream(inputStream, outputStream)
        log.d(LOG_TAG, "createFileForName file path is ${file.path}")
        return file
    }

    @SuppressLint("Recycle")
    fun createFileFromStream(streamUri: Uri): Uri {
        return try {
            val `is`: InputStream = contextResolver.openInputStream(streamUri)!!
            log.v(LOG_TAG, "is: $`is`", `is`)
            var resultFileName = streamUri.lastPathSegment
            val cursor = contextResolver.query(streamUri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)

            try {
                cursor?.let {
                    if (1 == it.count) {
                        it.moveToFirst()
                        resultFileName = it.getString(0)
                    }
                }
            } finally {
                assetScannerUtil.closeCursor(cursor)
            }

            val fullDirPath = "${dataStorage.getPublicFilesRoot()}Cache/"
            log.v(LOG_TAG, "full dir path= $fullDirPath")
            val dirToFile = File(fullDirPath)

            var outputFile: File? = null
            if (dirToFile.exists() || dirToFile.mkdirs()) {
                outputFile = File(dirToFile, File(resultFileName.toString()).name)
                if (outputFile.canonicalFile.parentFile != dirToFile.canonicalFile) {
                    throw IOException("Invalid file name: $resultFileName")
                }

                if (outputFile.exists()) {
                    val isDeleted = outputFile.delete()
                    log.d(LOG_TAG, "duplicate temp file deleted successfully = $isDeleted ")
                }
                outputFile.createNewFile()
                outputFile.deleteOnExit()
            }

            val out: OutputStream = FileOutputStream(outputFile)
            try {
                val buf = ByteArray(ONE_BYTE)
                var len: Int
                while (`is`.read(buf).also { len = it } != -1) {
                    out.write(buf, 0, len)
                }
                out.flush()
            } catch (e: Exception) {
                log.e(LOG_TAG, "createFileFromStream ${e.message}")
            } finally {
                IOUtils.closeQuietly(out)
            }
            Uri.fromFile(outputFile)
        } catch (e: Exception) {
            log.e(LOG_TAG, "Can't save file from content Uri", e)
            Uri.EMPTY
        }
    }

    val contextResolver: ContentResolver
        get() = context.contentResolver

    fun getDescriptionItemFromURI(contentUri: Uri, type: String?): DescriptionItem {
        val scheme = contentUri.scheme
        val item = DescriptionItem()
        when (scheme) {
            ContentResolver.SCHEME_FILE -> {
                val path = contentUri.path
                item.localFilePath = path
                item.creationDate = Date(File(path).lastModified())
                item.fileName = File(path).name
                item.contentType = ContentType(type, File(path).length())
                item.title = path?.let { Path.retrieveFileNameFromPath(it) }
                return item
            }
            "http",
            "https" -> return item
        }

        if (contentUri.scheme == ContentResolver.SCHEME_CONTENT) {
            log.d(LOG_TAG, "getDescriptionItemFromURI() : media store content uri")
            val cursor = queryMediaItem(contentUri)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    return cloudAppDescriptionItemBuilder.getOneTouchUploadDescriptionItem(cursor, contentUri)
                }
            } catch (e: Exception) {
                log.e(LOG_TAG, "Exception getting file information from MediaStore: ", e)
            } finally {
                cursor?.close()
            }

            // if the media store lookup failed, fall back to treating the uri string as a file path
            val path = contentUri.toString()
            var file: File? = null
            if (!TextUtils.isEmpty(path)) {
                file = File(path)
            }
            // Check if the file exists as it can contain just a path without file.
            item.localFilePath = file?.takeIf { it.exists() }?.let { path }
        } else {
            log.d(LOG_TAG, "getDescriptionItemFromURI: non media store content uri $contentUri")
        }
        return item
    }

    fun getFileExtension(path: String?, uri: Uri): String {
        return if (path != null && path.isNotEmpty()) {
            val lastDotNdx = path.lastIndexOf(DOT)
            if (lastDotNdx > 0) {
                path.substring(lastDotNdx + 1)
            } else {
                MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            }
        } else {
            MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        }
    }

    fun isExternalStorageScoped(): Boolean {
        return MediaStoreHelper.isExternalStorageScoped()
    }

    fun isQueryable(contentUri: Uri): Boolean {
        var exists = false
        val cursor = queryMediaItem(contentUri)!!
        exists = cursor.moveToFirst()
        cursor.close()
        return exists
    }

    fun isUploading(): Boolean {
        return digitalVaultBackUpService.isUploading
    }

    @SuppressLint("SuspiciousIndentation")
    fun performUpload(
        descriptionList: List<DescriptionItem>,
        callback: (Result<Boolean>, Int) -> Unit,
        progressCallback: (Int, Int, Int) -> Unit
    ) {
        val bundle: HashMap<String, Any> = HashMap()
        bundle["folder_items"] = descriptionList
        bundle["one_touch_upload"] = true
        val itemRepoName = apiConfigManager.privateFolderRepoName
        bundle["repository_name"] = itemRepoName
        bundle["repository_type"] = "HID"
        // call upload method
        val listener = PrivateFolderUploadListenerWrapper(
            callback,
            progressCallback,
            digitalVaultBackUpService,
            log,
            syncUtilsProvider.get(),
            cloudBackUpManager,
            preferencesEndPoint,
            converter,
            preferenceManager,
            apiConfigManager,
            syncState,
            assetScannerUtil,
            usageHelper,
            fileDownloadController,
            uploadFolderItemTransferObserver,
            onMediaUploadFolderItemTransferObserver,
            backUpSdk,
            thumbnailCacheManager,
            backUpSkipAnalyticsProvider,
            featureManagerProvider,
            context,
            appFeedbackManager,
            cloudAppFeatureManagerProvider,
            false,
            false,
            true
        )
        uploadFileAction.perform(bundle, listener)
    }

    fun prepareContentUriAsFileUri(streamUri: Uri): Uri {
        val path = streamUri.path!!
        val fileExtension: String = getFileExtension(path, streamUri)
        var file: File
        log.v(LOG_TAG, "starting uri: $streamUri, type: $fileExtension")
        if (streamUri.toString().startsWith("content://")) {
            var contentUri: Uri?
            val projection = mediaStoreHelper.getProjectionByType(fileExtension)
            var cursor: Cursor? = null
            var filePath: String? = null
            try {
                cursor = contextResolver.query(streamUri, projection, null, null, null)
                if (cursor != null && 1 == cursor.count) {
                    cursor.moveToFirst()
                    if (isExternalStorageScoped()) {
                        val idIndex = cursor.getColumnIndex(mediaStoreHelper.getColumnIdIndexByType(fileExtension))
                        if (idIndex != -1) {
                            val id = cursor.getLong(idIndex)
                            val mediaStoreContentUri = mediaStoreHelper.getMediaStoreContentUriByType(streamUri, fileExtension)
                            val allMediaStoreContentUri =
                                dataStorage.getPhoneStoreContentUriByType(streamUri, fileExtension)!!
                            if (mediaStoreContentUri === streamUri && allMediaStoreContentUri === streamUri) {
                                return streamUri
                            }
                            contentUri =
                                mediaStoreHelper.getFileUri(mediaStoreContentUri!!, allMediaStoreContentUri, id, true)
                            if (contentUri != null && isQueryable(contentUri)) {
                                return contentUri
                            }
                        }
                    }
                    val dataColumnIndex = cursor.getColumnIndex(mediaStoreHelper.getColumnDataIndexByType(fileExtension))

                    filePath = cursor.getString(dataColumnIndex)
                }
            } catch (e: Exception) {
                log.e(LOG_TAG, "ERROR in prepareContentUriAsFileUri()", e)
            } finally {
                cursor?.let { assetScannerUtil.closeCursor(it) }
            }
            file = if (filePath != null) {
                File(filePath)
            } else {
                return Uri.EMPTY
            }
            return if (file.exists()) {
                Uri.fromFile(File(filePath))
            } else {
                Uri.EMPTY
            }
        }
        return streamUri
    }

    companion object {

        val LOG_TAG: String? = PrivateFolderUploadService::class.simpleName
        const val CONTENT = "content://"
        const val ROUTE = "/"
        const val ONE_BYTE = 1024
        const val ALL_MIME_TYPE = "*/*"
        const val FILE = "file"
        const val HTTP = "http"
        const val HTTPS = "https"
        const val UNKNOWN = "Unknown"
        const val DOT = '.'
    }
}
