/*
 * Keeps a serialized map of migrated image keys to URLs inside one entry of an old thumbnail disk
 * cache, and uses it to purge those images. addKeyDataToBeRemoved and removeKeyData run on the io
 * context, take a lock on the class object, read the map through retrieveMapWithDataToBeRemoved,
 * change it and write it back through saveMapWithDataToBeRemoved. cleanMigratedImages reads the
 * map under the same lock and asks Glide to load a bitmap for each entry. When a load succeeds,
 * SimpleTargetMock builds a new PreviousCacheCleaner and calls removeKeyData. The lock is on the
 * class, not the instance, so those separate instances still take turns.
 */
package com.minonia.syncdrive.android.image.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.syncdrive.android.image.media.MediaImage

import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OutputStream
import java.security.MessageDigest

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Open, so subclasses can supply a different cache through createDiskLruCache.
 */
open class PreviousCacheCleaner(
    private val context: Context,
    private val log: Log,
    private val contextPool: CoroutineContextProvider = CoroutineContextProvider(),
) {

    /**
     * Set while the object is being built, by calling the open createDiskLruCache, so an override
     * runs before the subclass's own fields are set.
     */
    var diskLruCache: DiskLruCache = createDiskLruCache()

    /**
     * Calls Glide.with(context) again on every access instead of storing the result.
     */
    val requestManager: RequestManager
        get() = Glide.with(context)

    open fun createDiskLruCache() = DiskLruCacheFactory.getOldThumbnailDiskLruCache(context)

    /**
     * Removes the previous cache images already migrated.
     */
    fun cleanMigratedImages() {
        // Runs on the main context because Glide's into() must be called on the main thread.
        GlobalScope.launch(contextPool.main) {
            try {
                // The lock covers only the map read, not the loads. A null result from a failed
                // read skips the loop through ?.let.
                synchronized(PreviousCacheCleaner::class.java) {
                    retrieveMapWithDataToBeRemoved()
                }?.let { dataToBeRemoved ->
                    dataToBeRemoved.forEach { migratedImage ->
                        val mediaImage =
                            MediaImageMock(migratedImage.key, migratedImage.value)
                        val target = SimpleTargetMock(context, "", log, contextPool)
                        requestManager
                            .asBitmap()
                            .load(mediaImage)
                            .into(target)
                    }
                }
            } catch (e: Throwable) {
                log.e(
                    PreviousCacheCleaner::class.java.name,
                    "There was a problem in the process of cleaning the previous images already migrated" +
                        " from the previous cache",
                    e,
                )
            }
        }
    }

    /**
     * Removes a particular key data from the previous cache and the map where I save all the images already migrated
     *
     * @param key the key of the image
     */
    fun removeKeyData(key: String?) {
        // The class-wide lock keeps this read-modify-write of the map from interleaving with
        // addKeyDataToBeRemoved or with another removal.
        GlobalScope.launch(contextPool.io) {
            synchronized(PreviousCacheCleaner::class.java) {
                try {
                    try {
                        diskLruCache.remove(key)
                    } finally {
                        // The flush runs even when remove throws. The exception then jumps to the
                        // catch, so the map is left unchanged.
                        diskLruCache.flush()
                    }
                    // A null map, meaning the read failed, skips the save, so a stored map is
                    // never overwritten with an empty one.
                    retrieveMapWithDataToBeRemoved()?.let { dataToBeDeleted ->
                        dataToBeDeleted.remove(key)
                        saveMapWithDataToBeRemoved(dataToBeDeleted)
                    }
                } catch (e: Throwable) {
                    log.e(
                        PreviousCacheCleaner::class.java.name,
                        "There was a problem in the process of deleting a particular image from the previous cache",
                        e,
                    )
                }
            }
        }
    }

    /**
     * This method retrieve the map which contains the data already migrated and ready to be deleted
     *
     * @return returns the map with the data already migrated and ready to be deleted, null otherwise
     */
    @Throws(IOException::class)
    fun retrieveMapWithDataToBeRemoved(): MutableMap<String?, String?>? {
        // Declared outside the try so the finally block can abort it.
        var editor: DiskLruCache.Editor? = null
        try {
            editor = diskLruCache.edit(CACHE_TO_BE_REMOVED)
            // If edit gives no editor, or the editor gives no stream, the elvis branch returns an
            // empty map.
            editor?.newInputStream(CACHE_TO_REMOVE_INDEX)?.let {inputCacheToBeRemoved ->
                inputCacheToBeRemoved.use {
                    // The cast is unchecked. A stored null becomes an empty HashMap. Any read or
                    // cast failure, such as an empty stream, is logged and gives null.
                    getObjectInputStream(it).use { objectInputStream ->
                        return (getObject(objectInputStream) as MutableMap<String?, String?>?) ?: HashMap()
                    }
                }
            } ?: run {
                return HashMap()
            }
        } catch (e: Throwable) {
            log.e(
                PreviousCacheCleaner::class.java.name,
                "There was a problem retrieving the map that contains the images already migrated and that are ready to be deleted",
                e,
            )
        } finally {
            // Runs even after the returns above. Because the editor is always aborted, reading
            // never commits a change to the entry.
            editor?.abort()
            diskLruCache.flush()
        }
        // Reached only through the catch.
        return null
    }

    /**
     * Saves a map with all the images already migrated and ready to be deleted from the previous cache
     *
     * @param dataToBeRemoved the map to be saved
     */
    @Throws(IOException::class)
    fun saveMapWithDataToBeRemoved(dataToBeRemoved: Map<String?, String?>?) {
        // Held outside the try so the finally block can close whatever was opened.
        var editor: DiskLruCache.Editor? = null
        var objectOutputStream: ObjectOutputStream? = null
        var outputEditor: OutputStream? = null
        try {
            editor = diskLruCache.edit(CACHE_TO_BE_REMOVED)
            outputEditor = editor?.newOutputStream(CACHE_TO_REMOVE_INDEX)
            objectOutputStream = createObjectOutputStream(outputEditor)
            objectOutputStream.writeObject(dataToBeRemoved)
            objectOutputStream.flush()
        } catch (e: Throwable) {
            log.e(LOG_TAG, "ERROR in writing data", e)
        } finally {
            // Closed before commit, so the serialized bytes reach the entry first. The commit
            // still runs after a failed write, because that failure was caught.
            objectOutputStream?.close()
            outputEditor?.close()
            editor?.commit()
            diskLruCache.flush()
        }
    }

    /**
     * Add key data to be deleted in a serialized map
     *
     * @param key the key of the image already migrated
     * @param url the url of the image already migrated
     */
    fun addKeyDataToBeRemoved(key: String?, url: String?) {
        // A duplicate key replaces the stored URL. A null key is kept as a map entry.
        GlobalScope.launch(contextPool.io) {
            synchronized(PreviousCacheCleaner::class.java) {
                try {
                    retrieveMapWithDataToBeRemoved()?.let { dataToBeRemoved ->
                        dataToBeRemoved[key] = url
                        saveMapWithDataToBeRemoved(dataToBeRemoved)
                    }
                } catch (e: Throwable) {
                    log.e(
                        PreviousCacheCleaner::class.java.name,
                        "There was a problem calling the process that removes the previous cache",
                        e,
                    )
                }
            }
        }
    }

    /**
     * Reading and stream building go through these small methods, which retrieve and save call.
     */
    @Throws(IOException::class, ClassNotFoundException::class)
    fun getObject(objectInputStream: ObjectInputStream): Any? = objectInputStream.readObject()

    @Throws(IOException::class)
    fun getObjectInputStream(inputStream: InputStream?): ObjectInputStream {
        return ObjectInputStream(inputStream)
    }

    @Throws(IOException::class)
    fun createObjectOutputStream(outputStream: OutputStream?): ObjectOutputStream {
        return ObjectOutputStream(outputStream)
    }

    companion object {
        /**
         * The cache entry that holds the map, and the value index inside that entry.
         */
        private const val CACHE_TO_BE_REMOVED = "CacheToBeRemoved"
        private const val LOG_TAG = "PreviousCacheCleaner"
        private const val CACHE_TO_REMOVE_INDEX = 0
    }

    /**
     * This class is used to create a mock of the [CustomTarget]
     */
    class SimpleTargetMock (
        private val context: Context,
        private val key: String,
        private val log: Log,
        private val contextPool: CoroutineContextProvider
    ) : CustomTarget<Bitmap>() {
        /**
         * Starts a removal on a fresh cleaner. removeKeyData logs its own failures inside the
         * coroutine, so this catch only sees errors raised while launching.
         */
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?,
        ) {
            try {
                getPreviousCacheCleaner().removeKeyData(key)
            } catch (e: Throwable) {
                log.e(
                    PreviousCacheCleaner::class.java.name,
                    "There was a problem deleting an image from the previous cache",
                    e,
                )
            }
        }

        /**
         * The bitmap is never kept, so there is nothing to release.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}

        /**
         * Each call builds a new instance, which opens its cache through createDiskLruCache.
         */
        fun getPreviousCacheCleaner(): PreviousCacheCleaner = PreviousCacheCleaner(context, log, contextPool)
    }

    /**
     * This is used to create a mock of the [MediaImage]
     */
    class MediaImageMock(
        private val mockKey: String?,
        private val mockUrl: String?,
    ) : MediaImage<Any> {

        /**
         * Returns the stored key and URL. The other members return null or false or do nothing,
         * and updateDiskCacheKey adds nothing to the digest.
         */
        override fun getKey(): String? = mockKey

        override fun getUrl(): String? = mockUrl

        override fun getConnection(): Any? = null

        override fun getTarget(): Target<*>? = null

        override fun setTarget(target: Target<*>?) {}

        override fun isUsePreviousCache(): Boolean = false

        override fun shouldExcludeCloudHeaders(): Boolean = false

        override fun updateDiskCacheKey(messageDigest: MessageDigest) { }
    }
}
