/*
 * Turns folder items or link strings into thumbnail bitmaps, URIs, or images shown in an
 * ImageView. The public overloads pick a Thumbnail size and a recipe name, then hand off to one of
 * three internal workers. Each worker downloads through thumbnailURLBuilder and imageManager when
 * the item's uri has no path, and otherwise loads locally through localThumbnailsFactory or
 * imageManager.loadImage. Remote and view requests take an id from a shared counter and park their
 * Glide target or ImageView in a shared map, so cancel can clear them later. clearCache resets
 * that counter, the map and several caches together.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.request.target.Target
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.thumbnailmanager.application.ClearThumbnailCache
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.UriLoaderCallback
import com.minonia.mockable.android.net.UriUtils
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import com.minonia.salt.LinkBuilder
import com.minonia.salt.Thumbnail
import com.minonia.salt.util.Log as SaltLog
import com.minonia.syncdrive.android.image.ImageManager
import com.minonia.syncdrive.android.image.media.MediaImage
import com.minonia.syncdrive.android.image.util.BitmapLoadedCallback
import com.minonia.syncdrive.android.image.util.FileContentMapper
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

/**
 * Service that provides functions to fetch Thumbnails
 */
open class ThumbnailService @Inject constructor(
        private val thumbnailConfigurable: ThumbnailConfigurable,
        private val thumbnailCacheManager: ThumbnailCacheManager,
        private val thumbnailLocalFileDao: ThumbnailLocalFileDao,
        private val log: Log,
        private val imageManager: ImageManager,
        private val context: Context,
        private val clearThumbnailCache: ClearThumbnailCache,
        private val localThumbnailsFactory: LocalThumbnailsFactory,
        private val thumbnailURLBuilder: ThumbnailURLBuilder,
        private val logSalt: SaltLog,
        private val fileContentMapper: FileContentMapper,
        private val thumbnailRetryHash: ThumbnailRetryHash,
        private val linkBuilder: LinkBuilder,
        private val uriUtils: UriUtils
) {

    /**
     * Lives in the companion, so the id counter and request map are shared by every
     * ThumbnailService instance, not kept per object.
     */
    companion object {

        /**
         * Maps ids from getNextUniqueID to a Glide Target or an ImageView. Entries are removed by
         * cancel, by the bitmap and URI callbacks when they carry a non-zero id, or all at once by
         * clearCache.
         */
        private val requestMap = ConcurrentHashMap<Int, Any>()

        /**
         * Ids come from incrementAndGet, so the first id handed out is 2. The value 0 stays free
         * to mean "no tracked request" in cancel and in the callbacks.
         */
        private val thumbnailRequestID = AtomicInteger(1)

        /**
         * Base for album art lookups in getUri; withAppendedId adds the album id as a last path
         * segment, e.g. id 42 gives .../albumart/42.
         */
        internal val ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart")

        /**
         * Names looked up in folderItem.attributes by getUri, not in customAttributes like the
         * other keys in this class.
         */
        private const val ID_PATH_FILE = "idPathFile"
        private const val ALBUM_ID = "albumId"
        private const val LOG_TAG = "ThumbnailService"
    }

    /**
     * Fetches the Thumbnails downloaded to local thumbnailmanager Pass updated Salt JSON url in uri
     * as input.
     */

    fun fetch(
            folderItem: FolderItem,
            type: Int,
            completion: (result: Bitmap?, error: Throwable?) -> Unit
    ): Int {
        // A type of 1 selects THUMBNAIL and every other value selects PREVIEW. The Thumbnail
        // overload then adds the configured recipe name.
        log.d(LOG_TAG, "fetch for folder item, folderItem=%s ThumbnailType=%s", folderItem, type)
        return fetch(folderItem,
                if (type == 1) Thumbnail().THUMBNAIL else Thumbnail().PREVIEW,
                completion)
    }

    /**
     * Fetches the Thumbnails as Uri using subscribed recipe configured for thumbnailmanager Pass
     * updated Salt JSON url in uri as input.
     */

    fun fetchUri(
            folderItem: FolderItem,
            thumbnail: Thumbnail,
            completion: (result: Uri?, error: Throwable?) -> Unit,
    ): Int {
        // The recipe name comes from thumbnailConfigurable each call, so a changed configuration
        // affects the next request.
        log.d(LOG_TAG, "fetch for folder item, folderItem=%s thumbnail=%s", folderItem, thumbnail)
        return fetchUri(folderItem, thumbnail, thumbnailConfigurable.getRecipeName(), completion)
    }

    /**
     * Fetches the Thumbnails as Uri using subscribed recipe configured for thumbnailmanager Pass
     * updated Salt JSON url in uri as input.
     */

    fun fetchUri(
            folderItem: FolderItem,
            thumbnailType: ThumbnailType,
            completion: (result: Uri?, error: Throwable?) -> Unit
    ): Int {
        log.d(
                LOG_TAG,
                "fetch for folder item, folderItem=%s thumbnailType=%s",
                folderItem,
                thumbnailType
        )
        return fetchUri(
                folderItem,
                if (thumbnailType.equals(1)) Thumbnail().THUMBNAIL else Thumbnail().PREVIEW,
                thumbnailConfigurable.getRecipeName(),
                completion
        )
    }

    /**
     * Fetches the Thumbnails using subscribed recipe configured for thumbnailmanager Pass updated
     * Salt JSON url in uri as input.
     */

    fun fetch(
            folderItem: FolderItem,
            thumbnail: Thumbnail,
            completion: (result: Bitmap?, error: Throwable?) -> Unit
    ): Int {
        log.d(LOG_TAG, "fetch for folder item, folderItem=%s thumbnail=%s", folderItem, thumbnail)
        return fetch(folderItem, thumbnail, thumbnailConfigurable.getRecipeName(), completion)
    }

    /**
     * Fetches the Thumbnails using passed in recipe Pass updated Salt JSON url in uri as input.
     */

    fun fetch(
            folderItem: FolderItem,
            recipeName: String,
            completion: (result: Bitmap?, error: Throwable?) -> Unit
    ): Int {
        log.d(
                LOG_TAG,
                "fetch for folder item, folderItem=%s recipeName=%s",
                folderItem,
                recipeName
        )
        // No concrete size is given here. Both dimensions are Integer.MIN_VALUE, and these values
        // reach imageManager and thumbnailURLBuilder unchanged.
        return fetch(folderItem, Thumbnail(Integer.MIN_VALUE, Integer.MIN_VALUE), recipeName, completion)
    }

    /**
     * Fetches the Thumbnails using passed in recipe as Uri Pass updated Salt JSON url in uri as input.
     */

    fun fetchUri(
            folderItem: FolderItem,
            recipe: Recipe,
            completion: (result: Uri?, error: Throwable?) -> Unit
    ): Int {
        log.d(LOG_TAG, "fetch for folder item, folderItem=%s recipe=%s", folderItem, recipe)
        // Only the recipe's name is forwarded; the Recipe object itself goes no further.
        return fetchUri(
                folderItem, Thumbnail(Integer.MIN_VALUE, Integer.MIN_VALUE), recipe.name, completion
        )
    }

    /**
     * fetches thumbnail using subscribed recipe and sets in the passed in image view
     */

    fun fetch(imageView: ImageView, folderItem: FolderItem, thumbnail: Thumbnail): Int {
        log.d(
                LOG_TAG,
                "fetch thumbnail for folder item with imageview, folderItem=%s thumbnail=%s",
                folderItem,
                thumbnail
        )
        // View requests chain the same way as the callback ones: Int type to Thumbnail, Thumbnail
        // to recipe name, then the internal view worker.
        return fetch(imageView, folderItem, thumbnail, thumbnailConfigurable.getRecipeName())
    }

    /**
     * fetches thumbnail using subscribed recipe and sets in the passed in image view
     */

    fun fetch(imageView: ImageView, folderItem: FolderItem, thumbnailType: Int): Int {
        log.d(
                LOG_TAG,
                "fetch for folder item, folderItem=%s ThumbnailType=%s",
                folderItem,
                thumbnailType
        )
        return fetch(imageView, folderItem,
                if (thumbnailType == 1) Thumbnail().THUMBNAIL else Thumbnail().PREVIEW)
    }

    /**
     * fetched thumbnail using passed in recipe name and sets in the image view
     */

    fun fetch(imageView: ImageView, folderItem: FolderItem, recipeName: String): Int {
        log.d(
                LOG_TAG,
                "fetch for folder item, folderItem=%s recipeName=%s",
                folderItem,
                recipeName
        )
        return fetch(imageView, folderItem, Thumbnail(Integer.MIN_VALUE, Integer.MIN_VALUE), recipeName)
    }

    /**
     * Bitmap worker behind the public fetch overloads. It returns a request id for remote
     * downloads and 0 for local files, since local loads are never put into requestMap.
     */
    private fun fetch(
            folderItem: FolderItem, thumbnail: Thumbnail, recipeName: String?,
            completion: (result: Bitmap?, error: Throwable?) -> Unit
    ): Int {
        log.d(
                LOG_TAG,
                "fetch for folder item, folderItem=%s recipeName=%s  thumbnail=%s",
                folderItem,
                recipeName,
                thumbnail
        )
        // Stays 0 on the local branch, so cancel called with the returned value does nothing
        // there.
        var status = 0
        val localFilePath: String? = folderItem.uri?.path
        // A null or empty path both count as "not on the device" and take the download branch.
        if (localFilePath == null || localFilePath?.length == 0) {
            // file is not available locally, download it from media service
            status = getNextUniqueID()
            // The callback carries the id, so when it fires it removes that id's map entry.
            val callback = getCallBack(completion, status)
            try {
                val mediaImage: MediaImage<*> =
                        thumbnailURLBuilder.buildMediaImage(folderItem, thumbnail, linkBuilder)
                imageManager.getThumbnailAsBitmap(
                        context,
                        mediaImage,
                        callback,
                        thumbnail.width,
                        thumbnail.height
                )
                // The target is recorded only after the request has started, and only if non-null.
                // A media image without a target cannot be cancelled by id.
                mediaImage.target?.let {
                    requestMap.put(status, it)
                }
            } catch (e: Exception) {
                // Any failure while building or starting the download is routed through the
                // callback. That delivers the exception to completion and also drops the id from
                // the map.
                log.e(LOG_TAG, "The FolderItem could not be parsed to MediaImage.", e)
                callback.onBitmapLoaded(null, e)
            }
        } else {
            // Uses the default id 0, so this callback never touches requestMap.
            val callback = getCallBack(completion, status)
            log.d(
                    LOG_TAG,
                    "displaying Bitmap - Uri = %s localFilePath = %s",
                    folderItem.uri.toString(),
                    folderItem.uri?.path
            )
            val attrbiuteValue =
                    getAttributeValue("image_id_key", folderItem.customAttributes)
            // Items carrying an image id are read through localThumbnailsFactory. A value that is
            // not a Long (an Int 42, for example) gives a null imageId and ends in the error
            // callback.
            if (folderItem.customAttributes.isNotEmpty() && attrbiuteValue != null) {
                val imageId: Long? = if (attrbiuteValue is Long) attrbiuteValue else null
                val thumbnailImage = imageId?.let {
                    localThumbnailsFactory.getThumbnail(
                            folderItem.uri,
                            it,
                            folderItem.dataClassType == 32L,
                            getAttributeValue(
                                    "orientation_key",
                                    folderItem.customAttributes
                            ) as? String,
                            null,
                            thumbnail.width,
                            thumbnail.height
                    )
                }
                if (thumbnailImage != null) {
                    // Here completion is called directly with a null error, without going through
                    // the callback.
                    completion(thumbnailImage, null)
                } else {
                    callback.onBitmapLoaded(null, Exception("The folderItem could not be parsed to MediaImage."))
                }
            } else {
                // Items without an image id are loaded from the file path, using the URI that
                // getUri resolves from the item's attributes.
                val imageUri: Uri? = getUri(folderItem)
                if (imageUri != null) {
                    imageManager.loadImage(
                            context,
                            File(localFilePath),
                            imageUri,
                            folderItem.dateCreated?.time ?: 0L,
                            thumbnail.width,
                            thumbnail.height,
                            callback
                    )
                }
            }
        }

        return status
    }

    /**
     * Fetches the Thumbnails using passed in Salt json
     */

    fun fetch(
            imageUrl: String,
            thumbnail: Thumbnail,
            completion: (result: Bitmap?, error: Throwable?) -> Unit
    ): Int {
        // Always registers a new id, because a URL is always fetched remotely.
        val identifier = getNextUniqueID()
        val callback = getCallBack(completion, identifier)
        // The same string is passed as both arguments to getMediaContent.
        val mediaImage: MediaImage<*> = thumbnailURLBuilder.getMediaContent(imageUrl, imageUrl)
        imageManager.getThumbnailAsBitmap(
                context,
                mediaImage,
                callback,
                thumbnail.width,
                thumbnail.height
        )

        mediaImage.target?.let {
            requestMap.put(identifier, it)
        }

        return identifier
    }

    /**
     * cancels the unfinished thumbnail fetch
     */
    fun cancel(identifier: Int) {
        log.d(LOG_TAG, "cancel for identifier=%s", identifier)
        // Id 0 marks an untracked request (a local bitmap load or an answered URI fetch) and is
        // ignored.
        if (identifier != 0) {
            try {
                // remove returns the stored object and deletes it in one step, so a second cancel
                // with the same id finds nothing. Each stored type goes to its matching
                // imageManager.clear overload; any other type is dropped silently.
                requestMap.remove(identifier)?.let {
                    when (it) {
                        is Target<*> -> imageManager.clear(context, it)
                        is ImageView -> imageManager.clear(context, it)
                    }
                }
            } catch (e: Exception) {
                // Errors from clearing are logged and not rethrown to the caller.
                log.e(LOG_TAG, "exception in cancel for identifier ", e)
            }
        }
    }

    /**
     * clears the thumbnail stored in the cache
     */
    fun clearCache() {
        log.d(LOG_TAG, "method for clearing cache")
        // Each cache layer is cleared in turn, then the shared id state. After this, requests that
        // were pending can no longer be cancelled by id.
        thumbnailCacheManager.onDestroy(true)
        clearThumbnailCache.clearThumbnailCacheModule()
        thumbnailRetryHash.clearDb()
        // Resetting to 1 makes the next id 2 again, the same as a fresh start.
        thumbnailRequestID.set(1)
        requestMap.clear()
        fileContentMapper.clear()
    }

    /**
     * View worker. It takes a new id on every branch and stores the ImageView under it, so cancel
     * can clear the view whether it loads remotely or locally.
     */
    internal fun fetch(
            imageView: ImageView,
            folderItem: FolderItem,
            thumbnail: Thumbnail,
            recipeName: String?
    ): Int {
        log.d(
                LOG_TAG,
                "fetch for folder item, folderItem=%s recipeName=%s  thumbnail=%s",
                folderItem,
                recipeName,
                thumbnail
        )
        // Resolves to 0 when the item has no Int placeholder attribute. That 0 is then passed to
        // the loaders and to setImageResource.
        val placeholderResId = getPlaceholderAttributeValue(folderItem.customAttributes)
        val imageViewIdentity = getNextUniqueID()
        // TextUtils.isEmpty treats a null path and an empty path alike.
        if (TextUtils.isEmpty(folderItem.uri?.path)) {
            // file is not available locally, download it from media service
            try {
                val mediaImage: MediaImage<*> =
                        thumbnailURLBuilder.buildMediaImage(folderItem, thumbnail, linkBuilder)
                imageManager.loadThumbnailBitmap(
                        context,
                        mediaImage,
                        thumbnail.width,
                        thumbnail.height,
                        placeholderResId,
                        imageView
                )
            } catch (e: Exception) {
                log.e(LOG_TAG, "The FolderItem could not be parsed to MediaImage.", e)
                // On a build or start failure the view shows the placeholder instead of staying
                // unchanged.
                imageView.setImageResource(placeholderResId)
            }

        } else {
            log.d(
                    LOG_TAG,
                    "displaying Bitmap - Uri = %s localFilePath = %s",
                    folderItem.uri.toString(),
                    folderItem.uri?.path
            )
            val imageId =
                    getAttributeValue("image_id_key", folderItem.customAttributes)
            // Same image-id rule as the bitmap worker: a non-Long value falls through to the
            // placeholder.
            if (folderItem.customAttributes.isNotEmpty() && imageId != null) {
                val localImageId: Long? = if (imageId is Long) imageId else null
                val thumbnailImage = localImageId?.let {
                    localThumbnailsFactory.getThumbnail(
                            folderItem.uri,
                            it,
                            folderItem.dataClassType == 32L,
                            getAttributeValue(
                                    "orientation_key",
                                    folderItem.customAttributes
                            ) as? String,
                            null,
                            thumbnail.width,
                            thumbnail.height
                    )
                }
                if (thumbnailImage != null) {
                    imageView.setImageBitmap(thumbnailImage)
                } else {
                    imageView.setImageResource(placeholderResId)
                }
            } else {
                // The path is non-empty on this branch, so the "" fallback only satisfies the
                // nullable type.
                imageManager.loadImage(
                        context,
                        File(folderItem.uri?.path ?: ""),
                        folderItem.uri,
                        thumbnail.width,
                        thumbnail.height,
                        placeholderResId,
                        imageView
                )
            }
        }
        // The view is stored after loading has started. Nothing in this class removes this entry
        // except cancel or clearCache.
        requestMap[imageViewIdentity] = imageView

        return imageViewIdentity
    }

    /**
     * URI worker. It answers synchronously: either a link built from the Thumbnail through
     * thumbnailURLBuilder, or the item's own uri.
     */
    internal fun fetchUri(
            folderItem: FolderItem,
            thumbnail: Thumbnail,
            recipeName: String?,
            completion: (result: Uri?, error: Throwable?) -> Unit,
    ): Int {
        log.d(
                LOG_TAG,
                "fetch for folder item, folderItem=%s recipeName=%s  thumbnail=%s",
                folderItem,
                recipeName,
                thumbnail
        )
        var status = 0
        if (TextUtils.isEmpty(folderItem.uri?.path)) {
            // file is not available locally, download it from media service
            status = getNextUniqueID()
            val callback = getUriLoaderCallBack(completion, status)
            callback.onUriLoaded(
                    Uri.parse(thumbnailURLBuilder.getThumbnailLink(thumbnail, linkBuilder)),
                    null
            )
        } else {
            val callback = getUriLoaderCallBack(completion)
            callback.onUriLoaded(folderItem.uri, null)
        }
        return status
    }

    /**
     * Returns the value of the first attribute whose name matches. It returns null when there is
     * no match or when the value itself is null.
     */
    internal fun getAttributeValue(name: String, listAttribute: List<Attribute>): Any? = listAttribute.find { it.name == name }?.value

    /**
     * Wraps completion so the URI loader's result follows one rule. A non-zero id is first removed
     * from requestMap; then a URI wins over an exception, and a call with neither becomes "Unknown
     * exception".
     */
    internal fun getUriLoaderCallBack(
            completion: (result: Uri?, error: Throwable?) -> Unit, currentRequestId: Int = 0
    ): UriLoaderCallback {
        return object : UriLoaderCallback {
            override fun onUriLoaded(uri: Uri?, exception: Exception?) {
                log.d(LOG_TAG, "onUriLoaded(%s, %s)", uri, exception)
                if (currentRequestId != 0) {
                    requestMap.remove(currentRequestId)
                }
                if (uri != null) {
                    completion(uri, Exception(""))
                } else if (exception != null) {
                    completion(null, exception)
                } else {
                    completion(null, Exception("Unknown exception"))
                }
            }
        }
    }

    /**
     * Same adapter for bitmaps. A non-zero id is removed from the map before completion runs, so
     * cancel afterwards finds nothing. A non-null bitmap takes precedence over any exception.
     */
    internal fun getCallBack(
            completion: (result: Bitmap?, error: Throwable?) -> Unit, currentRequestId: Int = 0
    ): BitmapLoadedCallback {
        return object : BitmapLoadedCallback {
            override fun onBitmapLoaded(bitmapReceived: Bitmap?, exception: Exception?) {
                log.d(LOG_TAG, "onBitmapLoaded(%s, %s)", bitmapReceived, exception)
                if (currentRequestId != 0) {
                    requestMap.remove(currentRequestId)
                }
                if (bitmapReceived != null) {
                    completion(bitmapReceived, Exception(""))
                } else if (exception != null) {
                    completion(null, exception)
                } else {
                    completion(null, Exception("Unknown exception"))
                }
            }
        }
    }

    internal fun getNextUniqueID(): Int {
        // Atomic increment, so concurrent fetches on different threads still get distinct ids.
        return thumbnailRequestID.incrementAndGet()
    }

    /**
     * Only an Int value is accepted. A Long, a String or a missing attribute all give 0.
     */
    internal fun getPlaceholderAttributeValue(listAttribute: List<Attribute>): Int {

        val placeHolderValue = listAttribute.find { it.name == "placeholder_image_resource_id" }?.value
        if (placeHolderValue is Int) {
            return placeHolderValue
        }

        return 0

    }

    /**
     * Resolves the URI used for local loads. The ID_PATH_FILE attribute takes precedence over the
     * item's own uri, and music items with an album id map to album art.
     */
    internal fun getUri(folderItem: FolderItem): Uri? {
        val uriString: String? =
                folderItem.attributes.find { it.name == ID_PATH_FILE }?.value as? String
        val albumId: String? = folderItem.attributes.find { it.name == ALBUM_ID }?.value as? String
        log.d(LOG_TAG, "getUri - attribute Uri = %s, albumId = %s" , uriString, albumId)
        var uri: Uri? = null
        // Without an ID_PATH_FILE value the item's own uri is used, even when an album id is
        // present.
        if (uriString.isNullOrEmpty()) {
            uri = folderItem.uri
        } else {
            try {
                // For dataClassType 16 with albumId "42", the result is the album art URI ending
                // in /42. An albumId of "0" leaves the uri null. A non-numeric id such as "abc"
                // throws NumberFormatException, which is caught below and also leaves null. With
                // an empty albumId, the ID_PATH_FILE string is parsed instead.
                if (folderItem.dataClassType == 16L && !albumId.isNullOrEmpty()) {
                    val albumIdLong = albumId.toLong()
                    if (albumIdLong != 0L) {
                        uri = uriUtils.withAppendedId(ALBUM_ART_URI, albumIdLong)
                    }
                } else {
                    uri = parseUri(uriString)
                }
            } catch (e: Exception) {
                // an invalid album id or uri leaves no uri
            }
        }

        return uri
    }

    /**
     * Kept as its own method around Uri.parse, and marked with ExcludeNotGeneratedFromCodeCoverage
     * so coverage reports skip it.
     */
    @ExcludeNotGeneratedFromCodeCoverage
    internal fun parseUri(stringUri: String) = Uri.parse(stringUri)
}
