/*
 * Holds the parameters of a single item query: flags, name, MIME type, cloud path, server, share
 * id, token, size and screen dimensions. Each is kept in a mutable field behind its interface
 * getter and setter, while every CloudAppQueryDto member is forwarded to the delegate passed to
 * the constructor. Identity rests on the path alone: equals and hashCode ignore every other field,
 * so queries for the same path match in sets and maps whatever their other settings.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query

import com.minonia.mobilecomponents.android.dvapi.repo.Path
import java.util.Objects

/**
 * The delegate defaults to a fresh CloudAppQueryDtoImpl and is the only primary-constructor
 * property, so the data class would generate members from it alone; equals, hashCode and toString
 * are overridden below.
 */
data class ItemQueryDtoImpl(private val cloudAppQueryDto: CloudAppQueryDto = CloudAppQueryDtoImpl()) :
    ItemQueryDto, CloudAppQueryDto by cloudAppQueryDto {

    private var mForceReDownload: Boolean = false
    private var mForTemporaryCache: Boolean = false
    private var mName: String? = null
    private var mMimeType: String? = null
    private var mOnlyPreview: Boolean = false
    private var mOriginalLink: Boolean = false
    private var mIsProgressive: Boolean = false
    private var mCloudPath: Path? = null
    private var mServer: String? = null
    private var mShareUid: String? = null

    /**
     * Unlike the other nullable fields, these two start as an empty string, so an untouched query
     * reports "" rather than null for the token and the transcoded path.
     */
    private var mContentToken: String? = ""
    private var mTranscodedPath: String? = ""
    private var mSize: Long = 0
    private var mScreenHeight: Int = 0
    private var mScreenWidth: Int = 0

    override fun isForceReDownload(): Boolean = mForceReDownload
    override fun setForceReDownload(toForceReDownload: Boolean) {
        mForceReDownload = toForceReDownload
    }

    override fun isForTemporaryCache(): Boolean = mForTemporaryCache
    override fun setForTemporaryCache(isTemporyCache: Boolean) {
        mForTemporaryCache = isTemporyCache
    }

    override fun getMimeType(): String? = mMimeType
    override fun setMimeType(mime: String?) {
        mMimeType = mime
    }

    override fun isOnlyPreview(): Boolean = mOnlyPreview
    override fun setOnlyPreview(value: Boolean) {
        mOnlyPreview = value
    }

    override fun isOriginalLink(): Boolean = mOriginalLink
    override fun setOriginalLink(value: Boolean) {
        mOriginalLink = value
    }

    override fun getIsProgressive(): Boolean = mIsProgressive

    override fun setIsProgressive(isProgressive: Boolean) {
        mIsProgressive = isProgressive
    }

    // Falls back to the path's file path when no name has been set
    override fun getFileName(): String? {
        // A set name always wins over the path, even an empty one; if both the name and the path
        // are null, null is returned.
        val name = mName
        return name ?: getPath()?.filePath
    }

    override fun setFileName(filename: String?) {
        mName = filename
    }

    override fun getPath(): Path? = mCloudPath
    override fun setPath(item: Path?) {
        mCloudPath = item
    }

    override fun getServer(): String? = mServer
    override fun setServer(server: String?) {
        mServer = server
    }

    override fun getShareUid(): String? = mShareUid
    override fun setShareUid(uid: String?) {
        mShareUid = uid
    }

    override fun getContentToken(): String? = mContentToken
    override fun setContentToken(contentToken: String?) {
        mContentToken = contentToken
    }

    override fun getTranscodedPath(): String? = mTranscodedPath
    override fun setTranscodedPath(transcodedPath: String?) {
        mTranscodedPath = transcodedPath
    }

    override fun getSize(): Long = mSize
    override fun setSize(size: Long) {
        mSize = size
    }

    override fun getScreenHeight(): Int = mScreenHeight
    override fun setScreenHeight(screenHeight: Int) {
        mScreenHeight = screenHeight
    }

    override fun getScreenWidth(): Int = mScreenWidth
    override fun setScreenWidth(screenWidth: Int) {
        mScreenWidth = screenWidth
    }

    /**
     * Agrees with equals: a null path hashes to 0, and two queries that both have null paths are
     * also equal.
     */
    override fun hashCode(): Int {
        return getPath()?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (other is ItemQueryDtoImpl) {
            return Objects.equals(getPath(), other.getPath())
        } else return false
    }

    /**
     * Shows only the delegate, so none of the item fields above appear in the text.
     */
    override fun toString(): String {
        return "ItemQueryDtoImpl(cloudAppQueryDto=$cloudAppQueryDto)"
    }

    companion object {
        private const val serialVersionUID = -1L
    }
}
