/*
 * Acts as the Link passed to the link builder and builds a thumbnail URL, or a cropped preview
 * URL. It then wraps that URL in a ThumbnailMediaContent keyed by a uid. The lateinit contentToken
 * is shared state that every URL build reads. Calls such as getThumbnailLink made before any token
 * is stored throw UninitializedPropertyAccessException. A folder item with no token reuses the
 * token from an earlier buildMediaImage call.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.salt.Link
import com.minonia.salt.LinkBuilder
import com.minonia.salt.Thumbnail
import com.minonia.salt.configuration.modules.SaltModuleWrapper
import com.minonia.syncdrive.android.image.media.MediaImage
import com.minonia.syncdrive.android.image.util.FileContentMapper
import javax.inject.Inject

open class ThumbnailURLBuilder @Inject constructor(private val fileContentMapper: FileContentMapper) :
    Link {

  // Set in buildMediaImage from the folder item's content token when it is present.
  internal lateinit var contentToken: String

  /**
   * Null until the first getParameters call creates it.
   */
  private var parameters: MutableMap<String, String>? = null

  /**
   * Returns null only when uid is null, which buildMediaImage never passes.
   */
  private fun createMediaImage(uid: String?, thumbnailUrl: String): MediaImage<*>? {
    return uid?.let { getMediaContent(it, thumbnailUrl) }
  }

  /**
   * Open so subclasses can return another MediaImage; the default keeps cloud headers, allows the
   * previous cache and has no connection.
   */
  open fun getMediaContent(uid: String, url: String): MediaImage<*> {
    return ThumbnailMediaContent<Any>(
        uid,
        url,
        fileContentMapper,
        shouldExcludeCloudHeaders = false,
        usePreviousCache = true,
        connection = null)
  }

  @Throws(Exception::class)
  fun buildMediaImage(
      folderItem: FolderItem,
      thumbnail: Thumbnail,
      linkBuilder: LinkBuilder
  ): MediaImage<*> {
    // Overwrites the stored token only when the item has one, so this must happen before
    // getThumbnailLink reads it.
    folderItem.contentToken?.let { contentToken = it }
    val thumbnailLink = getThumbnailLink(thumbnail, linkBuilder)
    if (thumbnailLink == null) {
      throw Exception()
    } else {
      // Starts from the content token; an attribute named uid_key replaces it, the last such
      // attribute wins, and a non-String value makes the cast throw.
      var uid: String = requireContentToken()
      folderItem.customAttributes.forEach { att ->
        if (att.name == "uid_key") {
          uid = att.value as String
        }
      }
      return createMediaImage(uid, thumbnailLink) ?: throw Exception()
    }
  }

  fun getSaltModuleWrapper(linkBuilder: LinkBuilder): SaltModuleWrapper {
    return linkBuilder.saltModuleWrapper
  }

  fun getThumbnailLink(thumbnail: Thumbnail, linkBuilder: LinkBuilder): String? {
    // A cropped rectangle selects the preview task and adds the crop edges in left, right, top,
    // bottom order; without it, the thumbnail task gets only the size.
    val croppedRectangle = thumbnail.croppedRectangle
    if (croppedRectangle != null) {
      return linkBuilder
          .buildUrl(
              this,
              getSaltModuleWrapper(linkBuilder).getPreviewNetworkTask(this.requireContentToken()))
          .addSizeParameters(thumbnail.width, thumbnail.height)
          .addCroppedImage(
              croppedRectangle.left.toString(),
              croppedRectangle.right.toString(),
              croppedRectangle.top.toString(),
              croppedRectangle.bottom.toString())
          .buildUrl()
    }
    return linkBuilder
        .buildUrl(
            this,
            getSaltModuleWrapper(linkBuilder).getThumbnailNetworkTask(this.requireContentToken()))
        .addSizeParameters(thumbnail.width, thumbnail.height)
        .buildUrl()
  }

  /**
   * Exposes the stored token through the Link contract and throws the same way when it is unset.
   */
  override fun getContentToken() = requireContentToken()

  internal fun requireContentToken() = contentToken

  override fun getAccessToken(): String? {
    return null
  }

  /**
   * Creates one empty map and keeps it, so repeated calls return the same instance.
   */
  override fun getParameters(): Map<String, String>? {
    if (this.parameters == null) this.parameters = mutableMapOf()
    return parameters
  }
}
