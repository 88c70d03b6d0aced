/*
 * Adapts Glide to the ImageManager interface, so callers can load local files, content URIs,
 * resource ids and MediaImage models into ImageViews, or receive them as Bitmaps and Files. Every
 * request starts from Glide.with(context), and local sources pass through a chooser that returns
 * the Uri when external storage is scoped and a File otherwise. View loads hand the built request
 * to an ImageView, either on the calling thread or inside a coroutine launched on the main
 * context. Callback loads run on the io context, block on the request future and then report
 * through loadBitmapInCallback, which moves back to main, or straight through the file callback.
 * The class keeps no mutable fields; a pending future is stored on the MediaImage, and crop,
 * face-centre and circle transformations come from small helper methods.
 */
package com.minonia.syncdrive.android.image.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.VisibleForTesting
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.MediaStoreSignature
import com.bumptech.glide.util.FixedPreloadSizeProvider
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper
import com.minonia.mockable.android.graphics.BitMapUtils
import com.minonia.syncdrive.android.image.ImageManager
import com.minonia.syncdrive.android.image.media.MediaImage
import com.minonia.syncdrive.android.image.media.ResourceImage
import java.io.File
import java.util.concurrent.ExecutionException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * One instance is injected; contextPool decides which thread each launched block runs on, and it
 * defaults to a new CoroutineContextProvider when none is supplied.
 */
@Singleton
class GlideHelper @Inject constructor(
    internal val log: Log,
    private val bitMapUtils: BitMapUtils,
    private val contextPool: CoroutineContextProvider = CoroutineContextProvider()
) : ImageManager {

    @Deprecated("Deprecated in Java")
    override fun loadImage(
        context: Context,
        file: File,
        uri: Uri,
        width: Int,
        height: Int,
        callback: BitmapLoadedCallback
    ) {
        // The log arguments fill FILE_PATH_LOG_STRING's two %s slots: file name first, then the
        // method tag.
        log.d(LOG_TAG, FILE_PATH_LOG_STRING, file.name, LOAD_IMAGE)
        // Delegates with dateModified = 0L, so on scoped storage every call through here gets the
        // same MediaStoreSignature and cache entries are not split by modification time.
        loadImage(
            context,
            file,
            uri,
            0L,
            width,
            height,
            callback
        )
    }

    override fun loadImage(
        context: Context,
        file: File,
        uri: Uri,
        width: Int,
        height: Int,
        placeholder: Int,
        imageView: ImageView
    ) {
        log.d(LOG_TAG, FILE_PATH_LOG_STRING, file.name, LOAD_IMAGE)
        // into(ImageView) must run on the main thread, so the whole request is built inside a
        // main-context coroutine and this method returns before loading starts.
        GlobalScope.launch(contextPool.main) {
            getRequestManager(context)
                .asBitmap()
                .load(getUriOrFile(uri, file))
                .override(width, height)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(placeholder)
                .priority(Priority.IMMEDIATE)
                .centerCrop()
                .into(imageView)
        }
    }

    override fun loadResource(
        context: Context,
        resourceId: Int,
        width: Int,
        height: Int,
        icon: ImageView
    ) {
        // Glide.with throws IllegalArgumentException when the context is an activity that is
        // already destroyed; the error is logged and nothing is shown.
        try {
            getRequestManager(context).load(resourceId).override(width, height).into(icon)
        } catch (de: IllegalArgumentException) {
            log.e(
                LOG_TAG,
                "There was a problem loading the image, never the less, this error could be expected if the activity was already destroyed",
                de
            )
        }
    }

    override fun loadResource(
        context: Context,
        resourceId: Int,
        icon: ImageView
    ) {
        // Same as the sized overload but without override, so Glide sizes the drawable from the
        // ImageView itself.
        try {
            getRequestManager(context).load(resourceId).into(icon)
        } catch (de: IllegalArgumentException) {
            log.e(
                LOG_TAG,
                "There was a problem loading the image, never the less, this error could be expected if the activity was already destroyed",
                de
            )
        }
    }

    override fun loadThumbnailBitmap(
        context: Context,
        mediaImage: MediaImage<*>,
        expectedWidth: Int,
        expectedHeight: Int,
        defaultPlaceHolderId: Int,
        imageView: ImageView
    ) {
        log.d(LOG_TAG, MEDIA_IMAGE_URL_PLACEHOLDER_LOG_STRING, mediaImage.url, defaultPlaceHolderId, LOAD_THUMBNAIL_BITMAP)
        // A null transformation makes the private overload skip transform() and keep only the
        // request's own sizing.
        loadThumbnailBitmap(context, mediaImage, expectedWidth, expectedHeight, defaultPlaceHolderId, imageView, null as Transformation<Bitmap>?)
    }

    private fun loadThumbnailBitmap(
        context: Context,
        mediaImage: MediaImage<*>,
        width: Int,
        height: Int,
        placeHolderId: Int,
        imageView: ImageView,
        transformation: Transformation<Bitmap>? = null
    ) {
        // Built and started on the main context because the request ends in into(imageView);
        // thrown errors stay inside the coroutine and are only logged.
        GlobalScope.launch(contextPool.main) {
            try {
                // DiskCacheStrategy.DATA keeps the fetched source data on disk rather than the
                // resized result, so later loads of the same model at other sizes can reuse it.
                var requestBuilder = getRequestManager(context)
                    .load(mediaImage)
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(placeHolderId)
                    .priority(Priority.IMMEDIATE)
                // The transformation is optional: thumbnail calls pass null, while the centred and
                // circular variants pass a face-centre crop or a CircleCrop.
                if (transformation != null) {
                    requestBuilder = requestBuilder.transform(transformation)
                }
                requestBuilder.into(imageView)
            } catch (m: IllegalArgumentException) {
                // IllegalArgumentException and every other Exception are logged with the same
                // message; the separate catch does not change the outcome.
                log.e(LOG_TAG, THUMBNAIL_EXCEPTION_MESSAGE_LOG_STRING, m)
            } catch (e: Exception) {
                log.e(LOG_TAG, THUMBNAIL_EXCEPTION_MESSAGE_LOG_STRING, e)
            }
        }
    }

    override fun loadCenteredImage(
        context: Context,
        file: File,
        uri: Uri,
        originalWidth: Int,
        originalHeight: Int,
        rect: Rect,
        placeholder: Int,
        imageView: ImageView
    ) {
        log.d(LOG_TAG, FILE_PATH_LOG_STRING, file.name, LOAD_CENTERED_IMAGE)
        // Runs on the calling thread with no coroutine, so the caller must already be on the main
        // thread for into(imageView).
        val requestBuilder = getRequestManager(context).load(getUriOrFile(uri, file)).placeholder(placeholder).priority(Priority.IMMEDIATE)
        // The transformation gets the file's key (absolute path hash), the original dimensions and
        // the rect; the rect is forced non-null further down.
        requestBuilder.transform(getFaceCenterCropTransformation(getFileKey(file), originalWidth, originalHeight, rect))
            .into(imageView)
    }

    override fun loadCenteredImage(
        context: Context,
        mediaImage: MediaImage<*>,
        expectedWidth: Int,
        expectedHeight: Int,
        originalWidth: Int,
        originalHeight: Int,
        rect: Rect,
        defaultPlaceHolderId: Int,
        imageView: ImageView
    ) {
        log.d(LOG_TAG, MEDIA_IMAGE_URL_PLACEHOLDER_LOG_STRING, mediaImage.url, defaultPlaceHolderId, LOAD_CENTERED_IMAGE)
        // Reuses the private thumbnail path, so this load also gets the main-context launch, DATA
        // disk caching and IMMEDIATE priority, plus a face-centre crop keyed by the media key's
        // hash.
        loadThumbnailBitmap(
            context,
            mediaImage,
            expectedWidth,
            expectedHeight,
            defaultPlaceHolderId,
            imageView,
            getFaceCenterCropTransformation(getFileKey(mediaImage), originalWidth, originalHeight, rect)
        )
    }

    override fun getThumbnailAsFile(
        context: Context,
        mediaImage: MediaImage<*>,
        callback: FileLoadedCallback,
        width: Int,
        height: Int
    ) {

        // Runs on the io context because target.get() blocks until the file is ready.
        GlobalScope.launch(contextPool.io) {
            try {
                val request = getRequestManager(context).asFile().load(mediaImage)
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .priority(Priority.IMMEDIATE)

                // submit() returns a future target, so the result can be awaited on this
                // background thread.
                val target = request.submit()
                // Stored on the MediaImage before the blocking get(), so the pending request can
                // be reached from the image while this coroutine waits.
                mediaImage.target = target
                val file = target.get()
                // The file callback runs on the io thread, unlike the bitmap callbacks, which are
                // moved to main.
                loadFileInCallback(callback, file)
            } catch (m: IllegalArgumentException) {
                log.e(LOG_TAG, "Something went wrong loading the file: ", m)
                // On failure the callback receives a null file and the exception, so it is called
                // exactly once either way.
                loadFileInCallback(callback, exception = m)
            } catch (e: Exception) {
                log.e(LOG_TAG, "Something went wrong loading the file: ", e)
                loadFileInCallback(callback, exception = e)
            }
        }
    }

    private fun loadFileInCallback(
        fileLoadedCallback: FileLoadedCallback,
        file: File? = null,
        exception: Exception? = null
    ) {
        // Calls the callback on whatever thread invokes this method, with no dispatch; in the
        // shown calls, one of file and exception is always null.
        fileLoadedCallback.onFileLoaded(file, exception)
    }

    override fun getImageAsBitmap(
        context: Context,
        localFilePath: String,
        uri: Uri,
        bitmapLoadedCallback: BitmapLoadedCallback,
        width: Int,
        height: Int
    ) {
        log.d(LOG_TAG, FILE_PATH_LOG_STRING, localFilePath, GET_IMAGE_AS_BITMAP)
        // No MediaImage is passed, so loadBitmap decodes from the path when storage is not scoped
        // and from the uri when it is.
        loadBitmap(context, null, width, height, bitmapLoadedCallback, localFilePath, uri)
    }

    override fun getImageAsBitmap(
        context: Context,
        mediaImage: MediaImage<*>,
        bitmapLoadedCallback: BitmapLoadedCallback,
        width: Int,
        height: Int
    ) {
        log.d(LOG_TAG, MEDIA_IMAGE_URL_LOG_STRING, mediaImage.url, GET_IMAGE_AS_BITMAP)
        // Path and uri are both null, so loadBitmap always takes its MediaImage branch and records
        // the target on the image.
        loadBitmap(context, mediaImage, width, height, bitmapLoadedCallback, null)
    }

    override fun loadImage(
        context: Context,
        file: File,
        uri: Uri,
        dateModified: Long,
        width: Int,
        height: Int,
        callback: BitmapLoadedCallback
    ) {

        // Logs the name and dateModified together, since that pair decides the cache signature on
        // scoped storage.
        log.d(LOG_TAG, "loadImage, loading image: %s/%d", file.name, dateModified)
        // The load model is chosen inline with the same rule as getUriOrFile: the content uri on
        // scoped storage, the File otherwise.
        var requestBuilder = getRequestManager(context)
            .asBitmap()
            .load(if (isExternalStorageScoped()) uri else file)
        // Only uri loads get a signature; for a File model Glide keys the cache by the file alone.
        if (isExternalStorageScoped()) {
            // MediaStoreSignature adds the MIME type (empty here), the modified time and the
            // orientation (0) to the cache key. For example, the same uri with dateModified 1000
            // and then 2000 yields two different cache entries, so an edited image is decoded
            // again.
            requestBuilder = requestBuilder.signature(MediaStoreSignature("", dateModified, 0))
        }
        requestBuilder
            .override(width, height)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .priority(Priority.IMMEDIATE)
            .centerCrop()
            .into(
                object : CustomTarget<Bitmap>() {
                    // CustomTarget is used instead of a view because the bitmap goes to a
                    // callback, and the override above supplies the size that CustomTarget would
                    // otherwise leave at original.
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        try {
                            // The bitmap is posted to the main thread through
                            // loadBitmapInCallback; an IllegalArgumentException thrown here is
                            // swallowed and the callback gets nothing.
                            loadBitmapInCallback(callback, resource)
                        } catch (e: IllegalArgumentException) {
                        }
                    }

                    // No view holds the bitmap in this target, so nothing is reset when the load
                    // is cleared.
                    override fun onLoadCleared(placeholder: Drawable?) {}

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        log.e(LOG_TAG, "onLoadFailed: $errorDrawable")
                        // The error drawable is only logged; the callback gets a null bitmap and a
                        // new Exception carrying UNABLE_TO_LOAD_IMAGE.
                        loadBitmapInCallback(callback, exception = Exception(UNABLE_TO_LOAD_IMAGE))
                    }
                }
            )
    }

    override fun loadCenterCroppedImageBitmap(
        context: Context,
        localFilePath: String?,
        uri: Uri?,
        mediaImage: MediaImage<*>,
        bitmapLoadedCallback: BitmapLoadedCallback,
        width: Int,
        height: Int
    ) {
        log.d(LOG_TAG, MEDIA_IMAGE_URL_FILEPATH_LOG_STRING, mediaImage.url, localFilePath, GET_CENTER_CROPPED_IMAGE_BITMAP)
        // Launched on io because submit(...).get() blocks until decoding ends.
        GlobalScope.launch(contextPool.io) {
            try {
                // The source is picked by getUriOrFileOrMediaImage, so a missing uri or path falls
                // back to loading the MediaImage model.
                val bitmap = getRequestManager(context)
                    .asBitmap()
                    .load(getUriOrFileOrMediaImage(uri, localFilePath, mediaImage))
                    .override(width, height)
                    .centerCrop()
                    .priority(Priority.IMMEDIATE)
                    .submit(width, height)
                    .get()

                // Only InterruptedException and ExecutionException are caught below; any other
                // exception leaves the coroutine without calling the callback.
                loadBitmapInCallback(bitmapLoadedCallback, bitmap)
            } catch (e: InterruptedException) {
                log.e(LOG_TAG, EXCEPTION_WHILE_FETCHING_BITMAP, e)
                loadBitmapInCallback(bitmapLoadedCallback, exception = e)
            } catch (e: ExecutionException) {
                log.e(LOG_TAG, EXCEPTION_WHILE_FETCHING_BITMAP, e)
                loadBitmapInCallback(bitmapLoadedCallback, exception = e)
            }
        }
    }

    override fun getThumbnailAsBitmap(
        context: Context,
        mediaImage: MediaImage<*>,
        callback: BitmapLoadedCallback,
        width: Int,
        height: Int
    ) {
        // Same flow as getThumbnailAsFile, but it decodes a Bitmap and reports through
        // loadBitmapInCallback, so the callback runs on main.
        GlobalScope.launch(contextPool.io) {
            try {
                val request = getRequestManager(context).asBitmap().load(mediaImage)
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .priority(Priority.IMMEDIATE)

                val target = request.submit()
                // As in getThumbnailAsFile, the future is stored on the image before blocking, so
                // the pending load stays reachable from it.
                mediaImage.target = target
                val bitmap = target.get()
                loadBitmapInCallback(callback, bitmap)
            } catch (m: IllegalArgumentException) {
                log.e(LOG_TAG, THUMBNAIL_EXCEPTION_MESSAGE_LOG_STRING, m)
                loadBitmapInCallback(callback, exception = m)
            } catch (e: Exception) {
                log.e(LOG_TAG, THUMBNAIL_EXCEPTION_MESSAGE_LOG_STRING, e)
                loadBitmapInCallback(callback, exception = e)
            }
        }
    }

    override fun loadCircularThumbnailBitmap(
        context: Context,
        mediaImage: MediaImage<*>,
        expectedWidth: Int,
        expectedHeight: Int,
        defaultPlaceHolderId: Int,
        imageView: ImageView
    ) {
        log.d(
            LOG_TAG,
            "Loading image: %s \nAnd placeholder: %d \nFrom method: loadCircularThumbnailBitmap",
            mediaImage.url,
            defaultPlaceHolderId
        )
        // Passes a new CircleCrop as the transformation, applied after the size override in the
        // private thumbnail path.
        loadThumbnailBitmap(context, mediaImage, expectedWidth, expectedHeight, defaultPlaceHolderId, imageView, createCropCircle())
    }

    override fun loadImageFromFile(context: Context, imageView: ImageView, imageUrl: String, uri: Uri) {
        // imageUrl is used as a local file path here, not as a network address.
        log.d(LOG_TAG, FILE_PATH_LOG_STRING, imageUrl, LOAD_IMAGE_FROM_FILE)
        try {
            // Glide.with can throw IllegalArgumentException; it is swallowed without logging, so a
            // failure leaves the view unchanged.
            getRequestManager(context)
                .load(getUriOrFile(uri, imageUrl))
                .priority(Priority.IMMEDIATE)
                .into(imageView)
        } catch (e: IllegalArgumentException) {
        }
    }

    override fun prefetchImage(
        context: Context,
        mediaImage: MediaImage<*>,
        width: Int,
        height: Int
    ): File? {
        log.d(LOG_TAG, MEDIA_IMAGE_URL_LOG_STRING, mediaImage.url, PREFETCH_IMAGE)
        return try {
            // downloadOnly() fetches and caches the source and yields its File, and submit(width,
            // height) gives a future that get() waits on.
            val target = getRequestManager(context).downloadOnly()
                .load(mediaImage)
                .submit(
                    width,
                    height
                )
            // Blocks the calling thread until the download completes; any exception from here is
            // logged and becomes a null return.
            val result = target.get()
            // The target is cleared once the File has been taken, releasing Glide's hold on the
            // request while the returned File is kept.
            getRequestManager(context).clear(target)
            result
        } catch (t: Exception) {
            log.e(LOG_TAG, "ERROR in prefetchImage()", t)
            null
        }
    }

    /**
     * Fire-and-forget: the future is dropped, so the caller learns nothing of success or failure,
     * and nothing here clears it.
     */
    override fun <T> prefetchImage(context: Context, mediaImageUrl: T) {
        log.d(LOG_TAG, FILE_PATH_LOG_STRING, mediaImageUrl, PREFETCH_IMAGE)
        // submit needs dimensions, so the minimum prefetch size of 64 by 64 is passed.
        getRequestManager(context).downloadOnly()
            .load(mediaImageUrl)
            .submit(MIN_PREFETCH_WIDTH, MIN_PREFETCH_HEIGHT)
    }

    override fun loadOriginalImage(
        context: Context,
        width: Int,
        height: Int,
        mediaImage: MediaImage<*>,
        defaultPicture: Int,
        target: ImageView,
        networkRequestListener: NetworkRequestListener
    ) {
        // The log fills the placeholder slot with the literal text "defaultPicture", not the
        // resource id.
        log.d(LOG_TAG, FILE_NAME_LOG_STRING, mediaImage.url, "defaultPicture", LOAD_ORIGINAL_IMAGE)
        try {
            // networkRequestListener receives Glide's load events; error(defaultPicture) is shown
            // on failure, and fitCenter scales the whole image inside the requested bounds.
            getRequestManager(context)
                .asBitmap()
                .load(mediaImage)
                .override(width, height)
                .listener(networkRequestListener)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .error(defaultPicture)
                .priority(Priority.IMMEDIATE)
                .fitCenter()
                .into(target)
        } catch (m: IllegalArgumentException) {
        }
    }

    override fun loadImagesForHomeScreenFromFile(
        context: Context,
        imageUrl: String,
        uri: Uri,
        imageView: ImageView,
        placeHolder: Int
    ) {
        log.d(LOG_TAG, MEDIA_IMAGE_URL_PLACEHOLDER_LOG_STRING, imageUrl, placeHolder, LOAD_IMAGES_FOR_HOME_SCREEN_FROM_FILE)
        try {
            // Unlike the other view loads, this one uses NORMAL priority, so Glide starts it after
            // IMMEDIATE requests that are waiting at the same time.
            getRequestManager(context)
                .load(getUriOrFile(uri, imageUrl))
                .centerCrop()
                .priority(Priority.NORMAL)
                .placeholder(placeHolder)
                .into(imageView)
        } catch (npe: IllegalArgumentException) {
            // The IllegalArgumentException from a destroyed activity is logged as a warning, not
            // an error.
            log.w(LOG_TAG, "Most probably the activity has been distroyed already: ", npe)
        }
    }

    override fun loadImagesForHomeScreenFromNetwork(
        context: Context,
        mediaImage: MediaImage<*>,
        placeHolder: Int,
        imageView: ImageView
    ) {
        log.d(LOG_TAG, MEDIA_IMAGE_URL_PLACEHOLDER_LOG_STRING, mediaImage.url, placeHolder, LOAD_IMAGES_FOR_HOME_SCREEN_FROM_NETWORK)
        try {
            // The network counterpart uses IMMEDIATE priority and no size override, so Glide sizes
            // it from the ImageView.
            getRequestManager(context)
                .load(mediaImage)
                .centerCrop()
                .priority(Priority.IMMEDIATE)
                .placeholder(placeHolder)
                .into(imageView)
        } catch (npe: IllegalArgumentException) {
            log.w(LOG_TAG, "Most probably the activity has been distroyed already: ", npe)
        }
    }

    override fun loadOriginalImageFromDevice(
        context: Context,
        value: String,
        uri: Uri,
        defaultPicture: Int,
        width: Int,
        height: Int,
        target: ImageView,
        localRequestListener: LocalRequestListener
    ) {
        log.d(LOG_TAG, FILE_NAME_LOG_STRING, value, "defaultPicture", LOAD_ORIGINAL_IMAGE)
        try {
            // RGB_565 uses two bytes per pixel instead of four and drops alpha, halving memory for
            // these device images.
            getRequestManager(context)
                .asBitmap()
                .load(getUriOrFile(uri, value))
                .override(width, height)
                .listener(localRequestListener)
                .format(DecodeFormat.PREFER_RGB_565)
                .error(ResourceImage(defaultPicture))
                .priority(Priority.IMMEDIATE)
                .fitCenter()
                .into(target)
        } catch (m: IllegalArgumentException) {
        }
    }

    override fun loadImagesForStories(
        context: Context,
        mediaImage: MediaImage<*>,
        expectedWidth: Int,
        expectedHeight: Int,
        defaultPicture: Int,
        imageView: ImageView
    ) {
        log.d(LOG_TAG, FILE_NAME_LOG_STRING, mediaImage.url, "defaultPicture", LOAD_IMAGES_FOR_STORIES)
        try {
            // Unlike the thumbnail path, no disk cache strategy is set, so Glide's default caching
            // applies.
            getRequestManager(context)
                .load(mediaImage)
                .override(expectedWidth, expectedHeight)
                .placeholder(defaultPicture)
                .priority(Priority.IMMEDIATE)
                .into(imageView)
        } catch (m: IllegalArgumentException) {
        }
    }

    override fun loadImagesWithProgress(
        context: Context,
        imageView: ImageView,
        progressBar: ProgressBar?,
        mediaImage: MediaImage<*>
    ) {
        log.d(LOG_TAG, MEDIA_IMAGE_URL_LOG_STRING, mediaImage.url, LOAD_IMAGES_WITH_PROGRESS)
        // The bar is shown before the request starts.
        progressBar?.visibility = View.VISIBLE
        try {
            // Only a successful load hides the bar; a failed or cleared load leaves its visibility
            // as it is.
            getRequestManager(context)
                .asBitmap()
                .load(mediaImage)
                .priority(Priority.IMMEDIATE)
                .into(
                    object : CustomTarget<Bitmap?>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap?>?
                        ) {
                            try {
                                // The bitmap is set by hand because the target is a CustomTarget,
                                // not the view.
                                imageView.setImageBitmap(resource)
                                progressBar?.visibility = View.GONE
                            } catch (npe: IllegalArgumentException) {
                            }
                        }

                        // Nothing is released on clear, so the view keeps showing the last bitmap
                        // it was given.
                        override fun onLoadCleared(placeholder: Drawable?) {}
                    }
                )
        } catch (npe: IllegalArgumentException) {
        }
    }

    override fun loadImage(
        context: Context,
        filepath: String,
        uri: Uri,
        imageView: ImageView
    ) {
        log.d(LOG_TAG, FILE_PATH_LOG_STRING, filepath, LOAD_IMAGE)
        try {
            // The model is the uri on scoped storage and File(filepath) otherwise, through
            // getUriOrFile.
            getRequestManager(context)
                .load(getUriOrFile(uri, filepath))
                .centerCrop()
                .into(imageView)
        } catch (m: IllegalArgumentException) {
            log.e(LOG_TAG, "Exception reading image - filePath: $filepath - Uri: $uri - ", m)
        }
    }

    override fun loadImage(context: Context, filepath: String, imageView: ImageView) {
        log.d(LOG_TAG, FILE_PATH_LOG_STRING, filepath, LOAD_IMAGE)
        try {
            // The raw path string is the model whether or not storage is scoped, so Glide
            // interprets the string itself.
            getRequestManager(context)
                .load(filepath)
                .centerCrop()
                .into(imageView)
        } catch (m: IllegalArgumentException) {
        }
    }

    override fun loadPrintProducts(
        context: Context,
        printsImage: MediaImage<*>,
        placeHolder: Int,
        imageView: ImageView
    ) {
        // Logs whether the image excludes cloud headers, filling the format in its order: url,
        // flag, placeholder, method tag.
        log.d(
            LOG_TAG,
            MEDIA_IMAGE_URL_PLACEHOLDER_LEXCLUDE_HEADERS_LOG_STRING,
            printsImage.url,
            printsImage.shouldExcludeCloudHeaders(),
            placeHolder,
            "loadFujiProducts"
        )
        try {
            getRequestManager(context)
                .load(printsImage)
                .priority(Priority.IMMEDIATE)
                .placeholder(placeHolder)
                .into(imageView)
        } catch (m: IllegalArgumentException) {
        }
    }

    override fun clear(context: Context, view: View) {
        // Clears any request Glide has attached to this view.
        getRequestManager(context).clear(view)
    }

    override fun clear(context: Context, target: Target<*>?) {
        log.d(LOG_TAG, "clear method called with target")
        // A null target is passed straight to Glide, which ignores it.
        getRequestManager(context).clear(target)
    }

    override fun clearCacheOnDisk(context: Context) {
        // Glide requires disk cache clearing on a background thread; this method does not change
        // threads, so the caller must.
        getGlide(context).clearDiskCache()
    }

    override fun loadImage(
        context: Context,
        file: File,
        uri: Uri,
        width: Int,
        height: Int,
        coordinate: Rect,
        circular: Boolean,
        placeholder: Int,
        imageView: ImageView
    ) {
        // The six arguments fill the coordinate log format: name, tag, rect, width, height and the
        // circular flag as text.
        log.d(LOG_TAG, FILE_PATH_WITH_COORDINATE_LOG_STRING, file.name, LOAD_IMAGE_WITH_COORDINATE, coordinate, width, height, circular.toString())
        val requestBuilder = getRequestManager(context)
            .load(getUriOrFile(uri, file))
            .placeholder(placeholder)
            .priority(Priority.IMMEDIATE)
        // The key is the hash of the file's absolute path, computed once and used by both
        // branches.
        val generatedFileKey = getFileKey(file)
        // When circular, the rect crop runs first and CircleCrop then rounds its output; otherwise
        // only the crop applies.
        if (circular) {
            requestBuilder
                .transform(
                    getCropTransformation(generatedFileKey, width, height, coordinate),
                    createCropCircle()
                )
                .into(imageView)
        } else {
            requestBuilder
                .transform(
                    getCropTransformation(generatedFileKey, width, height, coordinate)
                )
                .into(imageView)
        }
    }

    private fun getUriOrFile(uri: Uri, file: File): Any {
        // The same File-or-Uri rule as the path overload, but it reuses the given File object
        // instead of building one.
        return if (isExternalStorageScoped()) uri else file
    }

    private fun getUriOrFile(uri: Uri, filepath: String): Any {
        // Builds a File from the path only when storage is not scoped; otherwise the path is
        // ignored.
        return if (isExternalStorageScoped()) uri else File(filepath)
    }

    private fun <T> getPreloadSizeProvider(): ListPreloader.PreloadSizeProvider<T> {
        // Every preloaded item is requested at 360 by 360, whatever its real size.
        return FixedPreloadSizeProvider(FIXED_PRELOAD_SIZE, FIXED_PRELOAD_SIZE)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getOnScrollListenerPreloader(
        context: Context,
        adapter: Any?
    ): AbsListView.OnScrollListener? {
        // A preloader is returned only when the adapter can supply preload models; any other
        // adapter, including null, gets null.
        return if (adapter is ListPreloader.PreloadModelProvider<*>) {
            // The cast to PreloadModelProvider<Any> lets the adapter's model type match the
            // preloader; PRELOAD_SIZE (20) caps how many items ahead of the visible range are
            // preloaded.
            ListPreloader(
                getRequestManager(context),
                adapter as ListPreloader.PreloadModelProvider<Any>,
                getPreloadSizeProvider(),
                PRELOAD_SIZE
            )
        } else {
            null
        }
    }

    fun getGlide(context: Context): Glide {
        // Returns the process-wide Glide instance for the context.
        val glide = Glide.get(context)
        return glide
    }

    fun createCropCircle(): CircleCrop {
        // Each call makes a new CircleCrop; no instance is shared.
        return CircleCrop()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getCircularBitmap(enLargeThumbnailBitmap: Bitmap, context: Context): Bitmap {
        // Runs CircleCrop synchronously on the calling thread, wrapping the input in a
        // SimpleResource and passing SIZE_ORIGINAL so the output keeps the input's dimensions.
        return createCropCircle().transform(
            context,
            SimpleResource(enLargeThumbnailBitmap),
            Target.SIZE_ORIGINAL,
            Target.SIZE_ORIGINAL
        ).get() as Bitmap
    }

    fun getRequestManager(context: Context): RequestManager {
        // Glide.with ties requests to the lifecycle of the given context, and it throws
        // IllegalArgumentException for a destroyed activity, which is why many callers catch that
        // type.
        val manager = Glide.with(context)
        return manager
    }

    fun getFileKey(file: File): Int {
        // Equal absolute paths always give equal keys, but two different paths may hash to the
        // same int.
        return file.absolutePath.hashCode()
    }

    fun getFileKey(mediaImage: MediaImage<*>): Int {
        // Keyed by the media key's hashCode, so the same image gives the same key across calls.
        return mediaImage.key.hashCode()
    }

    fun getCropTransformation(
        fileKey: Int,
        width: Int,
        height: Int,
        coordinate: Rect?
    ): CropTransformation {
        // The rect is forced non-null here, so a null coordinate throws NullPointerException
        // before the transformation exists.
        return CropTransformation(
            bitMapUtils,
            fileKey,
            width,
            height,
            coordinate!!
        )
    }

    fun getFaceCenterCropTransformation(
        fileKey: Int,
        width: Int,
        height: Int,
        coordinate: Rect?
    ): FaceCenterCropTransformation {
        // Same non-null rule as getCropTransformation; this transformation also receives the
        // logger.
        return FaceCenterCropTransformation(
            log,
            bitMapUtils,
            fileKey,
            width,
            height,
            coordinate!!
        )
    }

    fun getUriOrFileOrMediaImage(
        uri: Uri?,
        filepath: String?,
        mediaImage: MediaImage<*>
    ): Any {
        // Traced cases: scoped with a non-empty uri gives the uri; scoped with a null or EMPTY uri
        // gives the MediaImage, and the path is ignored; not scoped with a non-empty path gives a
        // File; not scoped with a null or empty path gives the MediaImage.
        if (isExternalStorageScoped()) {
            if (uri != null && Uri.EMPTY != uri) {
                return uri
            }
        } else if (!filepath.isNullOrEmpty()) {
            return File(filepath)
        }
        return mediaImage
    }

    fun isExternalStorageScoped(): Boolean {
        // Checked on every call rather than cached, so each request follows the storage mode
        // current at that time.
        return MediaStoreHelper.isExternalStorageScoped()
    }

    fun loadBitmap(
        context: Context,
        mediaImage: MediaImage<*>? = null,
        width: Int,
        height: Int,
        bitmapLoadedCallback: BitmapLoadedCallback,
        localFilePath: String? = null,
        uri: Uri? = null
    ) {
        // The whole decode runs on the io context because each branch blocks on get().
        GlobalScope.launch(contextPool.io) {
            try {
                // A local path wins only when storage is not scoped; on scoped storage the path is
                // ignored even if present.
                val bitmap = if (!localFilePath.isNullOrEmpty() && !isExternalStorageScoped()) {
                    getRequestManager(context)
                        .asBitmap()
                        .load(File(localFilePath))
                        .priority(Priority.IMMEDIATE)
                        .submit(
                            width,
                            height
                        )
                        .get()
                } else if (uri != null && isExternalStorageScoped()) {
                    // The uri branch is taken only when the uri is non-null and storage is scoped.
                    getRequestManager(context)
                        .asBitmap()
                        .load(uri)
                        .priority(Priority.IMMEDIATE)
                        .submit(
                            width,
                            height
                        )
                        .get()
                } else {
                    // Any other combination loads the MediaImage model, which is null when the
                    // caller passed none.
                    val target = getRequestManager(context)
                        .asBitmap()
                        .load(mediaImage)
                        .priority(Priority.IMMEDIATE)
                        .submit(width, height)
                    // Only this branch records the target, because only here is there a MediaImage
                    // to hold it.
                    mediaImage?.target = target
                    target.get()
                }
                // As in loadCenterCroppedImageBitmap, only interruption and execution failures
                // reach the callback; other exceptions skip it.
                loadBitmapInCallback(bitmapLoadedCallback, bitmap)
            } catch (e: InterruptedException) {
                log.e(LOG_TAG, EXCEPTION_WHILE_FETCHING_BITMAP, e)
                loadBitmapInCallback(bitmapLoadedCallback, exception = e)
            } catch (e: ExecutionException) {
                log.e(LOG_TAG, EXCEPTION_WHILE_FETCHING_BITMAP, e)
                loadBitmapInCallback(bitmapLoadedCallback, exception = e)
            }
        }
    }

    /**
     * loadBitmapInCallback: load the bitmap in [BitmapLoadedCallback]
     * @param bitmapLoadedCallback: [BitmapLoadedCallback]
     * @param bitmap: Returned [Bitmap]
     * @param exception: [Exception]
     */
    @VisibleForTesting
    fun loadBitmapInCallback(
        bitmapLoadedCallback: BitmapLoadedCallback,
        bitmap: Bitmap? = null,
        exception: Exception? = null
    ) {
        // Launched on the main context, so the callback runs on the main thread even when this is
        // called from io, and this method returns before the callback runs.
        GlobalScope.launch(contextPool.main) {
            bitmapLoadedCallback.onBitmapLoaded(bitmap, exception)
        }
    }

    companion object {
        /**
         * The largest number of items ahead of the visible range that the list preloader requests.
         */
        private const val PRELOAD_SIZE = 20
        /**
         * Width and height in pixels used for every preloaded list item.
         */
        private const val FIXED_PRELOAD_SIZE = 360
        /**
         * Minimum size for the fire-and-forget prefetch; the matching height follows.
         */
        private const val MIN_PREFETCH_WIDTH = 64
        private const val MIN_PREFETCH_HEIGHT = 64
        /**
         * The class's canonical name, used as the tag for every log call here.
         */
        private val LOG_TAG = GlideHelper::class.java.canonicalName
        private const val LOAD_IMAGE = "loadImage"
        private const val LOAD_IMAGE_WITH_COORDINATE = "loadImage with coordinate"
        private const val LOAD_CENTERED_IMAGE = "loadCenteredImage"
        private const val LOAD_THUMBNAIL_BITMAP = "loadThumbnailBitmap"
        private const val LOAD_IMAGES_WITH_PROGRESS = "loadImagesWithProgress"
        private const val LOAD_IMAGES_FOR_STORIES = "loadImagesForStories"
        private const val LOAD_IMAGES_FOR_HOME_SCREEN_FROM_FILE = "loadImagesForHomeScreenFromFile"
        private const val LOAD_IMAGES_FOR_HOME_SCREEN_FROM_NETWORK = "loadImagesForHomeScreenFromNetwork"
        private const val LOAD_ORIGINAL_IMAGE = "loadOriginalImage"
        private const val GET_IMAGE_AS_BITMAP = "getImageAsBitmap"
        private const val GET_CENTER_CROPPED_IMAGE_BITMAP = "getCenterCroppedImageBitmap"
        private const val PREFETCH_IMAGE = "prefetchImage"
        private const val LOAD_IMAGE_FROM_FILE = "loadImageFromFile"
        private const val UNABLE_TO_LOAD_IMAGE = "Unable to load image"
        private const val EXCEPTION_WHILE_FETCHING_BITMAP = "Exception while fetching the bitmap "
        private const val THUMBNAIL_EXCEPTION_MESSAGE_LOG_STRING = "Something went wrong loading the thumbnail: "
        /**
         * Two %s slots: file name or path, then method tag.
         */
        private const val FILE_PATH_LOG_STRING = "Loading image: %s \nFrom method: %s"
        /**
         * Same format text as FILE_PATH_LOG_STRING, kept under a separate name for media URL logs.
         */
        private const val MEDIA_IMAGE_URL_LOG_STRING = "Loading image: %s \nFrom method: %s"
        /**
         * The middle %s gets the literal word "defaultPicture" in the shown calls, not an id.
         */
        private const val FILE_NAME_LOG_STRING = "Loading image: %s \nAnd placeholder: %s \nFrom method: %s"
        /**
         * The placeholder slot is %d, so callers must pass an int resource id there.
         */
        private const val MEDIA_IMAGE_URL_PLACEHOLDER_LOG_STRING = "Loading image: %s \nAnd placeholder: %d \nFrom method: %s"
        private const val MEDIA_IMAGE_URL_FILEPATH_LOG_STRING = "Loading image: %s \nAnd localFilePath: %s \nFrom method: %s"
        /**
         * The slots are ordered url, exclude-headers flag, placeholder id, method tag, matching
         * the argument order in loadPrintProducts.
         */
        private const val MEDIA_IMAGE_URL_PLACEHOLDER_LEXCLUDE_HEADERS_LOG_STRING =
            "Loading image : %s \nShould exclude headers?: %s \nAnd placeholder: %d \nFrom method: %s"
        /**
         * Six slots: name, tag, rect, width and height as %d, then the circular flag already
         * turned into text.
         */
        private const val FILE_PATH_WITH_COORDINATE_LOG_STRING =
            "Loading image: %s \nFrom method: %s - %s - width = %d - height = %d - circular = %s"
    }
}
