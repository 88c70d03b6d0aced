/*
 * Base class for MediaImage models whose identity comes from a raw key plus a URL, which a
 * KeyBuilder combines each time the key is read. Equality, hashing and the Glide disk-cache digest
 * all use that built key. The connection and the attached Target are carried along but play no
 * part in identity.
 */
package com.minonia.syncdrive.android.image.media

import com.bumptech.glide.load.Key
import com.bumptech.glide.request.target.Target
import com.minonia.syncdrive.android.image.exception.ImageException
import com.minonia.syncdrive.android.image.util.KeyBuilder
import com.minonia.syncdrive.android.image.util.StringUtils

import java.security.MessageDigest

abstract class BasicMediaImage<T>(
    val rawKey: String?,
    private val url: String?,
    private val connection: T?
) : MediaImage<T> {

    val stringUtils = createStringUtils()
    private var futureTarget: Target<*>? = null

    /**
     * Any MediaImage with an equal key counts as equal, even one of another subclass.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is MediaImage<*>) return false
        return key == other.key
    }

    override fun getConnection(): T? = connection

    /**
     * The key is built fresh on every read, so overriding createKeyBuilder changes equals,
     * hashCode and the disk-cache key together.
     */
    override fun getKey(): String? = createKeyBuilder(rawKey, url).build()

    override fun getUrl(): String? = url

    override fun getTarget() = futureTarget

    override fun setTarget(target: Target<*>?) {
        futureTarget = target
    }

    override fun hashCode(): Int {
        return key?.hashCode() ?: 0
    }

    open fun createKeyBuilder(key: String?, url: String?): KeyBuilder {
        return KeyBuilder(
            key,
            url
        )
    }

    open fun createStringUtils(): StringUtils {
        return StringUtils()
    }

    override fun toString() = javaClass.simpleName +
            "\nUID:$key" +
            "\nURL:$url" +
            "\nusePreviousCache${isUsePreviousCache}" +
            "\nshouldExcludeCloudHeaders${shouldExcludeCloudHeaders()}"

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // A null key fails with ImageException. If the byte conversion returns null, the digest is
        // left unchanged.
        val key = key ?: throw ImageException("The key shouldn't be null at this point.")
        stringUtils.stringToByteArray(
            string = key,
            charset = Key.CHARSET
        )?.let { bytes ->
            messageDigest.update(bytes)
        }
    }
}
