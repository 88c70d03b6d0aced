/*
 * Describes one content item for the GUI and exposes it through FolderItem: identity, name and
 * paths, content type, size, transfer state and progress, permissions, links and display flags.
 * getItemUid picks an id from the checksum, content token or URI depending on whether a share uid
 * is set. equals and hashCode both go through getIdPathFile, which prefers an attached
 * IdUrlBuilder over the stored id path; getDownloadUrl likewise prefers a DownloadUrlBuilder over
 * the stored URL. toCloudPhoto combines the chosen uid with a thumbnail link from the LinkItem and
 * hands both to the replaceable MediaImageFactory. The synchronized state setters each write a
 * state code together with a matching progress value.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.thumbnails.GenericMediaImageFactory;
import com.bridato.syncdrive.android.model.thumbnails.MediaImageFactory;
import com.bridato.syncdrive.android.model.visitor.DescriptionVisitor;
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;
import com.minonia.mobilecomponents.android.common.folderitems.Attribute;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemDelegate;
import com.minonia.mobilecomponents.android.dvapi.repo.ContentType;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.salt.LinkBuilder;
import com.minonia.syncdrive.android.image.media.MediaImage;
import com.minonia.syncdrive.android.image.util.FileContentMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DescriptionItem extends AbstractDescriptionItem implements FolderItem {

    private static final long serialVersionUID = 1L;
    /**
     * Final list: setAttributes appends to it and never replaces it, so callers holding the
     * returned list see later additions.
     */
    protected final List<Attribute> attributes;
    protected final List<Attribute> customAttributes;
    public boolean initialPlayback;
    /**
     * Unlike attributes, this reference is swapped wholesale by setTransientAttributes, so a list
     * fetched earlier may go stale.
     */
    protected List<Attribute> transientAttributes;
    private String mAdapterType;
    protected long mId;
    protected String mIdPathFile;
    protected String mFileName;
    protected String mParentFolderPath;
    int mProgress;
    /**
     * Starts at 1; the synchronized setters below change it to 2, 3, 5 or 6, and
     * setDvtFolderItemState can store any value.
     */
    int dvtFolderItemState;
    protected LinkItem linkItem;
    protected ContentType mContentType;
    protected String mUri;
    String mThumbnailUrl;
    String mFormattedSize;
    /**
     * Starts at -1; getSize returns it, while getFileSize reads the size held by the content type
     * instead.
     */
    long mSize;
    int mThumbnailWidth;
    int mThumbnailHeight;
    String mGroupUid;
    DownloadUrlBuilder downloadUrlBuilder;
    String mFormattedCreationDate;
    protected String mRepoName;
    private String mCollectionName;
    /**
     * Set once, from the wall clock in milliseconds, when the item is constructed;
     * getItemCreatedTimeStamp returns it.
     */
    private long mTimeStamp;
    private SortInfoDto mSortInfoDto;
    protected MediaImageFactory mediaImageFactory;
    /**
     * When non-null, getIdentifier returns this string instead of the numeric id.
     */
    private String identifier;
    String mDownloadUrl;
    private int exifOrientation;
    protected String mExtension;
    private IdUrlBuilder mIdUrlBuilder;
    private String mServer;
    private String mDvServer;
    private String mShareUid;
    /**
     * Key/value map filled one entry at a time by setSystemAttributes and returned live by
     * getSystemAttributes.
     */
    private Map<String, String> systemAttributes;
    UriBuilder mUriBuilder;
    private String mResourceUid;
    protected String mAuthor;
    private String mCiComplete;
    private ContentPermission mContentPermission;
    private boolean mLinkFound;
    private boolean isFavItem;
    private boolean mFavorite;
    private boolean mBackedUp;
    private boolean mIsPublicShare;
    private boolean mIsManualUpload;
    private Date mCaptureDate;
    private Date mUploadDate;
    private String mShareMediaServer;
    private String mStoryIdentifier;
    private String mUsergeneratedStoryTitle;
    private String mTranscodedPath;
    private String mLocalFilePath;
    private boolean isPrivateItem;
    private String mChecksum;
    private FileNode fileNode;
    private String mThumbNailFolderPath;
    private String mThumbNailFileName;
    private String parentView;
    private String deviceDisplayName;
    private String deviceType;
    private long printFolderDate;
    protected String mFileType;

    /**
     * Sets defaults so most getters return a value before any setter runs: empty strings for text
     * fields, -1 for id, size and thumbnail dimensions, a fresh ContentPermission and a
     * GenericMediaImageFactory. mContentToken and mCreationDate are inherited fields; the content
     * token is cleared to an empty string here.
     */
    @Inject
    public DescriptionItem() {
        attributes = new ArrayList<>();
        customAttributes = new ArrayList<>();
        transientAttributes = new ArrayList<>();
        initialPlayback = true;
        mContentType = new ContentType("", 0);
        mExtension = "";
        mAuthor = "";
        mAdapterType = null;
        mId = -1;
        mIdPathFile = "";
        dvtFolderItemState = 1;
        mGroupUid = "";
        mUri = "";
        mTranscodedPath = "";
        mThumbnailUrl = null;
        mContentToken = "";
        mFileType = "";
        mRepoName = "";
        mFileName = null;
        mThumbNailFolderPath = null;
        mCollectionName = null;
        mContentPermission = new ContentPermission();
        mBackedUp = false;
        mSize = -1;
        mFormattedCreationDate = "";
        mFormattedSize = null;
        mThumbnailWidth = -1;
        mThumbnailHeight = -1;
        mTimeStamp = System.currentTimeMillis();
        systemAttributes = new HashMap<>();
        mediaImageFactory = new GenericMediaImageFactory();
        identifier = null;
    }

    /**
     * Each state setter writes the state code and progress together under the instance lock, so a
     * reader using the same lock never sees one without the other; finished states report 100 and
     * failed or pending ones report 0.
     */
    public synchronized void setUploaded() {
        dvtFolderItemState = 2;
        mProgress = 100;
    }

    public synchronized void setDownloaded() {
        dvtFolderItemState = 3;
        mProgress = 100;
    }

    public synchronized void setFailed() {
        dvtFolderItemState = 5;
        mProgress = 0;
    }

    public synchronized void setPending() {
        dvtFolderItemState = 6;
        mProgress = 0;
    }

    public int getExifOrientation() {
        return exifOrientation;
    }

    public void setUri(String uri) {
        this.mUri = uri;
    }

    public String getMimeType() {
        return mContentType.getType();
    }

    /**
     * Takes the uid from getItemUid and falls back to the content token when that is null or
     * empty. The thumbnail URL comes from the LinkItem, and createMediaImage throws if both the id
     * and the URL end up null.
     */
    @NonNull
    public MediaImage toCloudPhoto(FileContentMapper fileContentMapper, boolean cacheEnabled,
                                   LinkBuilder linkBuilder) throws Exception {
        String uid = getItemUid();
        if (uid ==  null || uid.isEmpty())
            uid = getContentToken();
        return createMediaImage(uid, getThumbnailUrl(linkBuilder), fileContentMapper, cacheEnabled);
    }

    @NonNull
    public MediaImage createMediaImage(String contentItemId, String thumbnailUrl, FileContentMapper fileContentMapper,
                                       boolean thumbnailCacheEnabled) throws Exception {
        // Fails only when both inputs are null; one null with the other present is passed on to
        // the factory unchanged.
        if (thumbnailUrl == null && contentItemId == null) {
            throw new Exception("The thumbnail URL couldn't be created.");
        }
        return mediaImageFactory.create(contentItemId, thumbnailUrl, fileContentMapper, thumbnailCacheEnabled);
    }

    /**
     * Returns null unless a LinkItem has been set and the content token is non-null; the token
     * starts out non-null from the constructor, so in practice the LinkItem is what matters.
     */
    public String getThumbnailUrl(LinkBuilder linkBuilder) {
        String thumbnailUrl = null;
        if (linkItem != null && getContentToken() != null) {
            thumbnailUrl = linkItem.getThumbnailLink(linkBuilder);
        }
        return thumbnailUrl;
    }

    public void setDownloadUrlBuilder(DownloadUrlBuilder builder) {
        downloadUrlBuilder = builder;
    }

    public String getDownloadUrl(ApiConfigManager apiConfigManager) {
        return getDownloadUrl(apiConfigManager, null, null);
    }

    /**
     * An attached builder takes precedence, and the value from setDownloadUrl is ignored while one
     * is present. The one-argument overload passes null for both id and fileId.
     */
    public String getDownloadUrl(ApiConfigManager apiConfigManager, String id, String fileId) {
        return downloadUrlBuilder != null ? downloadUrlBuilder.getDownloadUrl(apiConfigManager, id, fileId) :
                mDownloadUrl;
    }

    public String getChecksum() {
        return this.mChecksum;
    }

    public ContentType getContentType() {
        return mContentType;
    }

    public String getFileName() {
        return mFileName;
    }

    /**
     * Null or whitespace-only paths are returned as an empty string, so this getter never returns
     * null.
     */
    public String getParentFolderPath() {
        if (mParentFolderPath != null && !mParentFolderPath.trim().isEmpty()) {
            return mParentFolderPath;
        }
        return "";
    }

    public String getParentPath() {
        return "";
    }

    public int getProgress() {
        return mProgress;
    }

    public long getId() {
        return mId;
    }

    /**
     * Returns the raw stored field; getIdPathFile and getFilePathId consult the IdUrlBuilder first
     * and can therefore differ from this.
     */
    public String getPathFileId() {
        return mIdPathFile;
    }

    public String getFilePathId() {
        return getIdPathFile();
    }

    /**
     * Used by equals, hashCode and getFilePathId, so attaching an IdUrlBuilder changes this item's
     * equality and hash.
     */
    public String getIdPathFile() {
        return mIdUrlBuilder != null ? mIdUrlBuilder.getIdPathFile() : mIdPathFile;
    }

    public void setIdUrlBuilder(IdUrlBuilder idUrlBuilder) {
        mIdUrlBuilder = idUrlBuilder;
    }

    public void setUriBuilder(UriBuilder uriBuilder) {
        mUriBuilder = uriBuilder;
    }

    public String getAdapterType() {
        return mAdapterType;
    }

    public int getDvtFolderItemState() {
        return dvtFolderItemState;
    }

    public String getGroupUID() {
        return mGroupUid;
    }

     public void setChecksum(String checksum) {
        this.mChecksum = checksum;
    }

    public void setContentType(ContentType contentType) {
        mContentType = contentType;
    }

    public SortInfoDto getSortInfo() {
        return mSortInfoDto;
    }

    public void setSortInfo(SortInfoDto sortInfoItem) {
        this.mSortInfoDto = sortInfoItem;
    }

    public void setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public void setParentFolderPath(String parentFolderPath) {
        mParentFolderPath = parentFolderPath;
    }

    public void setProgress(int progress) {
        mProgress = progress;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setIdPathFile(String idPathFile) {
        mIdPathFile = idPathFile;
    }
    public void setAdapterType(String adapterType) {
        mAdapterType = adapterType;
    }

    public void setDvtFolderItemState(int stateId) {
        dvtFolderItemState = stateId;
    }

    public void setGroupUID(String groupUid) {
        mGroupUid = groupUid;
    }

    /**
     * Runs the visitor while holding this item's lock, the same lock the state setters take, so a
     * state change cannot interleave with a visit.
     */
    public synchronized void acceptVisitor(DescriptionVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * Extracts the path segment right after "/repository/" (12 characters). Example:
     * "h/repository/abc/x" finds the marker at index 1, starts at 13, stops at the next '/' at 16
     * and stores "abc". With no later '/' the rest of the string is taken. A string without the
     * marker, or one starting with it (index 0), is stored whole. Null leaves the previous name
     * unchanged.
     */
    public void setRepoName(String thumbnailRepo) {
        if (thumbnailRepo == null) return;
        int lastIndexOf = thumbnailRepo.indexOf("/repository/");
        if (lastIndexOf > 0) {
            int end = thumbnailRepo.indexOf('/', lastIndexOf + 12);
            String t = thumbnailRepo.substring(lastIndexOf + 12, end < 0 ? thumbnailRepo.length() : end);
            mRepoName = t;
        } else {
            mRepoName = thumbnailRepo;
        }
    }

    public String getRepoName() {
        return mRepoName;
    }

    public long getSize() {
        return mSize;
    }

    public String getFileType() {
        return mFileType;
    }

    @Override
    @Nullable
    public FolderItemDelegate getFolderItemDelegate() {
        return null;
    }

    @Override
    public Date getLastModifiedDate() {
        return null;
    }

    public Date getCreationDate() {
        return mCreationDate;
    }

    public MediaImageFactory getMediaImageFactory() {
        return mediaImageFactory;
    }

    public void setMediaImageFactory(MediaImageFactory factory) {
        mediaImageFactory = factory;

    }

    public Date getCaptureDate() {
        return mCaptureDate;
    }

    public void setCaptureDate(Date captureDate) {
        this.mCaptureDate = captureDate;
    }

    public String getDvServer() {
        return mDvServer;
    }

    public void setDvServer(String server) {
        this.mDvServer = server;
    }

    public String getServer() {
        return mServer;
    }

    public void setServer(String server) {
        this.mServer = server;
    }

    public String getStoryIdentifier() {
        return mStoryIdentifier;
    }

    public void setStoryIdentifier(String storyIdentifier) {
        this.mStoryIdentifier = storyIdentifier;
    }

    /**
     * This and the next three flags delegate to mContentPermission, which the constructor creates
     * and setContentPermission can replace.
     */
    public boolean getVirus() {
        return mContentPermission.isVirus();
    }

    public boolean getShareForbidden() {
        return mContentPermission.isShareForbidden();
    }

    public boolean getPending() {
        return mContentPermission.isPending();
    }

    public boolean getBlockPending() {
        return mContentPermission.isBlockPending();
    }

    public boolean getLinkFound() {
        return mLinkFound;
    }

    public LinkItem getLinkItem() {
        return linkItem;
    }

    public void setLinkItem(LinkItem linkItem) {
        this.linkItem = linkItem;
    }

    public void setLinkFound(boolean mLinkFound) {
        this.mLinkFound = mLinkFound;
    }

    public long getItemCreatedTimeStamp() {
        return mTimeStamp;
    }

    public Map<String, String> getSystemAttributes() {
        return systemAttributes;
    }

    /**
     * Adds or overwrites a single entry; a repeated key replaces the earlier value.
     */
    public void setSystemAttributes(String itemLinkKey, String itemLink) {
        systemAttributes.put(itemLinkKey, itemLink);
    }

    public boolean isfavItemType() {
        return isFavItem;
    }

    public boolean isFavorite() {
        return mFavorite;
    }

    public void setFavItem(boolean temp) {
        isFavItem = temp;
    }

    public void setFavorite(boolean favorite) {
        mFavorite = favorite;
    }

    public String getShareUid() {
        return mShareUid;
    }

    public void setShareUid(String shareUid) {
        mShareUid = shareUid;
    }

    /**
     * mThumbnailUrl starts out null, so this stays false until a non-empty URL is assigned.
     */
    public boolean isThumbnailUrlSet() {
        return !TextUtils.isEmpty(mThumbnailUrl);
    }

    public String getAuthor() {
        return mAuthor;
    }

    public void setAuthor(String author) {
        this.mAuthor = author;
    }

    public String getCiComplete() {
        return mCiComplete;
    }

    public void setCiComplete(String ciComplete) {
        this.mCiComplete = ciComplete;
    }

    public ContentPermission getContentPermission() {
        return mContentPermission;
    }

    public void setContentPermission(ContentPermission mContentPermission) {
        this.mContentPermission = mContentPermission;
    }

    public boolean isBackedUp() {
        return mBackedUp;
    }

    public void setBackup(boolean backup) {
        this.mBackedUp = backup;
    }

    public void setExifOrientation(int exifOrientation) {
        this.exifOrientation = exifOrientation;
    }

    /**
     * Always returns this fixed placeholder text.
     */
    public String getDisplayedTitle() {
        return "Loading...";
    }

    public boolean isPublicShare() {
        return mIsPublicShare;
    }

    public void setPublicShare(boolean publicShare) {
        mIsPublicShare = publicShare;
    }

    public String getCollectionName() {
        return mCollectionName;
    }

    public void setCollectionName(String name) {
        mCollectionName = name;
    }


    public boolean isManualUpload() {
        return mIsManualUpload;
    }

    public void setManualUpload(boolean manualUpload) {
        mIsManualUpload = manualUpload;
    }

    public String getTranscodedPath() {
        return mTranscodedPath;
    }

    public void setTranscodedPath(String path) {
        this.mTranscodedPath = path;
    }

    public String getLocalFilePath()
    {
        return mLocalFilePath;
    }

    public void setLocalFilePath(String filePath)
    {
        this.mLocalFilePath = filePath;
    }

    public boolean isPrivateItem()
    {
        return isPrivateItem;
    }

    public void setPrivateItem(boolean privateItem)
    {
        isPrivateItem = privateItem;
    }

    @Nullable
    public FileNode getFileNode() {
        return fileNode;
    }
    public void setFileNode(@Nullable FileNode fileNode) {
        this.fileNode = fileNode;
    }
    public boolean isContainer() {
        return false;
    }

    /**
     * Reads the size from the content type, not from mSize, so it can differ from getSize.
     */
    public long getFileSize() {
        return mContentType.getSize();
    }

    @Override
    public String getName() {
        return mFileName;
    }

    @Override
    public long getDataClassType() {
        return 0;
    }

    @NonNull
    @Override
    public List<Attribute> getAttributes() {
        return attributes;
    }

    @Override
    public String getItemUid() {
        // Without a share uid, a non-empty checksum wins; otherwise the content token is used, or
        // the URI if the token is null. Example: no share uid, checksum "", token "t" gives "t".
        if (TextUtils.isEmpty(mShareUid) && !TextUtils.isEmpty(mChecksum)){
            return mChecksum;
        }
        else if (TextUtils.isEmpty(mShareUid)){
            return (mContentToken == null) ? mUri : mContentToken;
        }
        else{
            // shared item: prefer the checksum, then the URI
            if (TextUtils.isEmpty(mChecksum)){
                // Here a share uid is set and the checksum is empty. Example: URI "u" gives "u";
                // with an empty URI the token is used, or the URI again if the token is null.
                if (TextUtils.isEmpty(mUri)) {
                    return (mContentToken == null) ? mUri : mContentToken;
                } else {
                    return mUri;
                }
            }
            return mChecksum;
        }
    }

    @Override
    public List<FolderItem> getAttachments() {
        return Collections.emptyList();
    }

    /**
     * Clears the cached formatted size so it is not shown for the old value.
     */
    public void setSize(long size) {
        this.mSize = size;
        mFormattedSize = null;
    }

    @Override
    @NonNull
    public Object getIdentifier() {
        // Falls back to the boxed numeric id, which is -1 until setId is called.
        return identifier != null ? identifier : getId();
    }

    @Nullable
    @Override
    public Date getDateCreated() {
        return mCreationDate;
    }

    @Override
    public void setDateCreated(@Nullable Date date) {
        mCreationDate = date;
    }

    @Nullable
    @Override
    public Date getDateTaken() {
        return null;
    }

    @Override
    public void setDateTaken(@Nullable Date date) {

    }

    @NonNull
    @Override
    public List<Attribute> getCustomAttributes() {
        return customAttributes;
    }

    /**
     * Appends rather than replaces, so calling this twice with the same list duplicates its
     * entries; setCustomAttributes behaves the same way.
     */
    public void setAttributes(@NonNull List<Attribute> attributes) {
        this.attributes.addAll(attributes);
    }

    @Override
    public void setCustomAttributes(@NonNull List<Attribute> attributes) {
        this.customAttributes.addAll(attributes);
    }

    @Override
    public void readFolderItem() {

    }

    public int getNumberOfElements() {
        return 0;
    }

    public void setNumberOfElements(int numberOfElements) {

    }

    public String getExtension() { return mExtension; }

    public void setExtension(String extension) { mExtension = extension; }

    public void setIdentifier(String identifier){
        this.identifier = identifier;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality depends only on getIdPathFile: two items are equal when both id paths are
        // non-empty and equal, and an item whose id path is null or empty compares unequal to
        // every item.
        if (!(obj instanceof DescriptionItem)) return false;
        boolean isIdEqual = false;
        final DescriptionItem item = (DescriptionItem) obj;
        if (TextUtils.isEmpty((getIdPathFile())) ||
                TextUtils.isEmpty(item.getIdPathFile())) {
            isIdEqual = false;
        } else {
            isIdEqual = getIdPathFile().equals(item.getIdPathFile());
        }
        return isIdEqual;
    }

    @Override
    @NonNull
    public List<Attribute> getTransientAttributes() {
        return transientAttributes;
    }

    @Override
    public void setTransientAttributes(@NonNull List<Attribute> transientAttributes) {
        this.transientAttributes = transientAttributes;
    }

    /**
     * A null Uri leaves the stored string unchanged; the String overload above stores any value,
     * including null.
     */
    public void setUri(Uri uri) {
        if (uri != null) {
            mUri = uri.toString();
        }
    }

    public Uri getUri() {
        // Parses the stored string again on every call rather than caching a Uri.
        return Uri.parse(mUri);
    }

    @Override
    public int hashCode() {
        String idPathFile = getIdPathFile();
        // Hashes the same id path that equals compares, so equal items share a hash; a null id
        // path falls back to the identity hash.
        return idPathFile != null ? idPathFile.hashCode() : super.hashCode();
    }

    public String getDeviceDisplayName() {
        return deviceDisplayName;
    }

    public void setDeviceDisplayName(String deviceDisplayName) {
        this.deviceDisplayName = deviceDisplayName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public long getPrintFolderDate() {
        return printFolderDate;
    }

    public void setPrintFolderDate(long printFolderDate) {
        this.printFolderDate = printFolderDate;
    }
}
