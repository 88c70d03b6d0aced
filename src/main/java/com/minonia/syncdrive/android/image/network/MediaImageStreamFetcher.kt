package com.minonia.syncdrive.android.image.network

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.minonia.syncdrive.android.image.exception.ImageException
import com.minonia.syncdrive.android.image.media.BasicMediaImage
import com.minonia.syncdrive.android.image.media.MediaImage
import com.minonia.syncdrive.android.image.util.DiskLruCache
import com.minonia.syncdrive.android.image.util.DiskLruCacheFactory
import com.minonia.syncdrive.android.image.util.PreviousCacheCleaner
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * This DataFetcher retrieves an InputStream for a MediaImage. When the image allows it,
 * it will first search in a previous version thumbnail cache (for backward compatibility)
 * and in the cache of the previous Glide implementation.
 * If neither is available it will retrieve the image through the StreamFetcherUtil.
 */
open class MediaImageStreamFetcher(private val mediaImage: MediaImage<*>, private val width: Int, private val height: Int,
                                   private val context: Context): DataFetcher<InputStream> {

    /**
     * Built in the constructor, and its init injects the retriever factory and log; every method
     * below logs through it.
     */
    val streamFetcherUtil: StreamFetcherUtil = createStreamFetcherUtil(context)

    /**
     * Opened when the fetcher is built, whether or not the previous cache is searched; cleanup
     * closes it.
     */
    private val diskCache: DiskLruCache = getOldThumbnailDiskLruCache(context)

    /**
     * Fetches the data, passing an appropriate {@link DataCallback} to receive the result of the load.
     * @param priority This tips Glide with the priority assigned to this specific request, the priority is managed by Glide.
     * @param callback This will be called when the inputStream is ready or in case of exception when an exception is thrown.
     */
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        streamFetcherUtil.log.d(TAG, "Loading request. \n" +
                "key: %s \n" +
                "url: %s, \n" +
                "shouldExcludeCloudHeaders: %s, \n" +
                "isUsePreviousCache: %s",
                mediaImage.key, mediaImage.url, mediaImage.shouldExcludeCloudHeaders(), mediaImage.isUsePreviousCache)
        try {
            // The previous caches are only tried when the image allows it and has a url, since the
            // Glide cache lookup keys on that url.
            if (mediaImage.isUsePreviousCache && mediaImage.url != null) {
                try {
                    // Try the previous caches first; fall back to retrieving the image if that fails.
                    searchInOldCache(callback, priority)
                } catch (t: Throwable) {
                    // Any failure in the cache search, including a Glide cache miss, falls back to
                    // the network; a failure there is caught by the outer handler.
                    streamFetcherUtil.log.d(TAG, "Seems image couldn't been recovered from cache with the URL as key: %s",
                            t.message)
                    callback.onDataReady(streamFetcherUtil.retrieveImage(mediaImage))
                }

            } else {
                callback.onDataReady(streamFetcherUtil.retrieveImage(mediaImage))
            }
        } catch (t: Throwable) {
            streamFetcherUtil.log.e(TAG, "There was a problem loading the image from network: %s", t, t.message)
            // Every failure reaches the callback wrapped in ImageException, so the caller is
            // always told about the outcome.
            callback.onLoadFailed(ImageException(t));
        }
    }

    private fun searchInOldCache(callback: DataFetcher.DataCallback<in InputStream>, priority: Priority) {
        // If there is a cache key we will first try with the cache
        var key: String?
        if (mediaImage is BasicMediaImage<*>) {
            key = (mediaImage as BasicMediaImage<*>).rawKey
            // An empty or null raw key skips the thumbnail cache and goes straight to the Glide
            // cache search.
            if (key!=null && key.isNotEmpty()) {
                val inputStream = getLocalCacheInputStream(key)
                if (inputStream != null) {
                    // When image recovered from cache is provided, we want to plan that it should be removed
                    val previousCache = createPreviousCacheCleaner()
                    // The entry stays readable now but is queued for removal, so it is served from
                    // the old cache at most until the cleaner runs.
                    previousCache.addKeyDataToBeRemoved(key, (mediaImage as BasicMediaImage<*>).url)
                    callback.onDataReady(inputStream)
                    return
                }
            }
        }

        // Reached on any miss in the thumbnail cache, including when the image is not a
        // BasicMediaImage.
        searchInPreviousOldGlideImplCache(callback, priority)
    }

    fun createPreviousCacheCleaner(): PreviousCacheCleaner = PreviousCacheCleaner(context, streamFetcherUtil.log)

    private fun searchInPreviousOldGlideImplCache(callback: DataFetcher.DataCallback<in InputStream>, priority: Priority) {
        // Blocks the calling thread until Glide finishes; onlyRetrieveFromCache makes a miss fail
        // rather than hit the network.
        val bitmap: Bitmap = getRequestManager(context).asBitmap()
                .load(createGlideUrl(mediaImage))
                .onlyRetrieveFromCache(true)
                .priority(priority)
                .submit(width, height).get()
        // The formats are tried in enum order, and the first one that compresses successfully is
        // handed to the callback.
        for (format in Bitmap.CompressFormat.values()) {
            val inputStream: InputStream? = bitmapToInputStream(bitmap, format)
            if (inputStream != null) {
                callback.onDataReady(inputStream)
                return
            }
        }
        // Thrown only when no format could compress the bitmap; loadData catches it and falls back
        // to the network.
        throw ImageException("The image couldn't be retrieved from the cache before updating the library \n" +
                "MediaImage:" + mediaImage)
    }

    open fun createStreamFetcherUtil(context: Context) = StreamFetcherUtil(context)

    open fun getOldThumbnailDiskLruCache(context: Context): DiskLruCache = DiskLruCacheFactory.getOldThumbnailDiskLruCache(context)

    fun bitmapToInputStream(bitmap: Bitmap, compressFormat: Bitmap.CompressFormat): InputStream? {
        val outputStream = ByteArrayOutputStream()
        // Quality 100 keeps the re-encoded cached bitmap as close as possible to what was decoded.
        val compressionQuality = 100
        if (bitmap.compress(compressFormat, compressionQuality, outputStream)) {
            val bitmapdata = outputStream.toByteArray()
            return ByteArrayInputStream(bitmapdata)
        }
        return null
    }

    fun createGlideUrl(mediaImage: MediaImage<*>): GlideUrl = GlideUrl(mediaImage.url)

    fun getRequestManager(context: Context): RequestManager = Glide.with(context)

    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    /**
     * The data source that this fetcher will load data from.
     */
    override fun getDataSource(): DataSource = DataSource.REMOTE

    override fun cleanup() {
        streamFetcherUtil.log.d(TAG, "Closing request. \n" +
                "key: %s \n" +
                "url: %s",
                mediaImage.key, mediaImage.url)
        // Only the retriever of the last retrieveImage call is closed; nothing happens if none was
        // created.
        streamFetcherUtil.imageRetriever?.close()
        if (!diskCache.isClosed) {
            diskCache.close()
        }
    }

    override fun cancel() {
        streamFetcherUtil.log.d(TAG, "Canceling request. \n" +
                "key: %s \n" +
                "url: %s",
                mediaImage.key, mediaImage.url)
        streamFetcherUtil.cancelRequest()
    }

    fun getLocalCacheInputStream(rawKey: String): InputStream? {
        try {
            // Locks on the PreviousCacheCleaner class so that reads here and removals by the
            // cleaner do not overlap.
            synchronized(PreviousCacheCleaner::class.java) {
                val snapshot: DiskLruCache.Snapshot? = diskCache.get(rawKey)
                snapshot?.let {
                    // Index 0 is the only cache value read here.
                    return it.getInputStream(0)
                }
            }
        } catch (ex: IOException) {
            // An IO failure is treated as a cache miss and null is returned.
            streamFetcherUtil.log.e(TAG, "There was a problem recovering the previous cache.", ex)
        }
        return null
    }

    companion object {
        private val TAG = "MediaImageStreamFetcher"
    }


}
