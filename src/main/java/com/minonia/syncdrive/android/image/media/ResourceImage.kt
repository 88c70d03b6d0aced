/*
 * MediaImage model for an Android resource id, used by GenericResourceToBitmapModelLoader. Its
 * identity, hash and disk-cache key all come from resourceId alone. It has no connection or URL,
 * always reports no use of a previous cache, and asks for cloud headers to be excluded.
 */
package com.minonia.syncdrive.android.image.media

import com.bumptech.glide.load.Key
import com.bumptech.glide.request.target.Target

import java.security.MessageDigest

class ResourceImage(val resourceId: Int) : MediaImage<Void> {

    private var futureTarget: Target<*>? = null

    /**
     * Only another ResourceImage with the same id is equal, which keeps equality consistent with
     * hashCode.
     */
    override fun equals(other: Any?) = when {
        other !is ResourceImage -> false
        resourceId == other.resourceId -> true
        else -> false
    }

    override fun getConnection(): Void? {
        return null
    }

    override fun getKey(): String {
        return resourceId.toString()
    }

    override fun getTarget(): Target<*>? = futureTarget

    override fun getUrl(): String? {
        return null
    }

    override fun hashCode(): Int {
        return resourceId.hashCode()
    }

    override fun isUsePreviousCache(): Boolean {
        return false
    }

    override fun setTarget(target: Target<*>?) {
        futureTarget = target
    }

    override fun shouldExcludeCloudHeaders(): Boolean {
        return true
    }

    override fun toString(): String {
        return "ResourceImage resourceId=$resourceId"
    }

    /**
     * The digest takes the decimal string of the id; for example, id 42 feeds the bytes of "42".
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(getKey().toByteArray(Key.CHARSET))
    }
}
