/*
 * Represents one playlist item as a mutable bean: file identity and location, servers, sharing and
 * group identifiers, content permissions and token, media metadata and album flags. The
 * constructor fills a few fields with non-null defaults; the rest start as null, zero or false.
 * isShare() is derived from the share UID through the isEmpty() helper. Three fields are
 * protected, so subclasses can read and write them directly.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req;

import com.minonia.mobilecomponents.android.dvapi.repo.Link;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Getters return stored references and setters store arguments as given; no validation or copying
 * happens anywhere in the class.
 */
public class PlaylistElement {

    private String mMimeType;
    private String mDvServer;
    private String mParentPath;
    private String mServer;
    private String mFilename;
    private String mExtension;
    private String mShareUid;
    private String mGroupUid;
    private String mMediaServer;
    private String mArtist;
    private String mId;
    private String mCid;
    private List<Link> mLinks;
    private String mContentPermission;
    private String mContentPermissionDetail;
    private String mContentToken;
    private String mUri;
    /**
     * Boxed, so the size can stay null; callers unboxing getSize() must check for null first.
     */
    private Long mSize;
    private Date creationDate;
    private String mRepoName;
    /**
     * Replaced in the constructor by a Path built from an empty string, so it is non-null unless
     * setPath(null) is called.
     */
    private Path mPath;
    private boolean mIsAlbumThumb;
    private String mTitle;
    private String mCiComplete;
    private String mChecksum;
    private int mOrder;
    /**
     * Protected and held by reference: the map passed to setFileAttributes is the same one
     * getFileAttributes returns, and subclasses may change it directly.
     */
    protected Map<String, String> mFileAttributes;
    protected boolean isAlbumHeroImage;
    protected boolean isAlbumHeroVideo;

    /**
     * Only six fields get defaults. The repo name, id, content token and CID become empty strings,
     * the path becomes an empty Path, and the permission detail becomes the text NONE;
     * mContentPermission itself stays null.
     */
    public PlaylistElement() {
        mRepoName = "";
        mPath = new Path("");
        mId = "";
        // The chained assignment sets the CID first, then copies the same empty string into the
        // content token.
        mContentToken = mCid = "";
        mContentPermissionDetail = "NONE";
    }

    public String getArtist() {
        return mArtist;
    }

    public String getChecksum() {
        return mChecksum;
    }

    public String getCiComplete() {
        return mCiComplete;
    }

    public String getCid() {
        return mCid;
    }

    public String getContentPermission() {
        return mContentPermission;
    }

    public String getContentPermissionDetail() {
        return mContentPermissionDetail;
    }

    public String getContentToken() {
        return mContentToken;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public String getDvServer() {
        return mDvServer;
    }

    public String getExtension() {
        return mExtension;
    }

    public Map<String, String> getFileAttributes() {
        return mFileAttributes;
    }

    public String getFilename() {
        return mFilename;
    }

    public String getGroupUid() {
        return mGroupUid;
    }

    public String getId() {
        return mId;
    }

    public boolean isAlbumHeroImage() {
        return isAlbumHeroImage;
    }

    public boolean isAlbumHeroVideo() {
        return isAlbumHeroVideo;
    }

    public String getMediaServer() {
        return mMediaServer;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public String getParentPath() {
        return mParentPath;
    }

    public String getRepoName() {
        return mRepoName;
    }

    public String getServer() {
        return mServer;
    }

    public String getShareUid() {
        return mShareUid;
    }

    public Long getSize() {
        return mSize;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUri() {
        return mUri;
    }

    /**
     * Treats null and zero-length text alike. It reads no field, so it works on any CharSequence
     * passed in.
     */
    public boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * True only when a share UID is set and non-empty: null and "" both give false, while "abc"
     * gives true.
     */
    public boolean isShare() {
        return !isEmpty(mShareUid);
    }

    public void setAlbumThumb(boolean isThumb) {
        mIsAlbumThumb = isThumb;
    }

    public void setArtist(String artist) {
        mArtist = artist;
    }

    public void setChecksum(String checksum) {
        mChecksum = checksum;
    }

    public void setCiComplete(String ciComplete) {
        mCiComplete = ciComplete;
    }

    public void setCid(String cid) {
        mCid = cid;
    }

    public void setContentPermission(String contentPermission) {
        mContentPermission = contentPermission;
    }

    public void setContentPermissionDetail(String contentPermissionDetail) {
        mContentPermissionDetail = contentPermissionDetail;
    }

    public void setContentToken(String contentToken) {
        mContentToken = contentToken;
    }

    /**
     * Stores the given Date reference, so later changes to that Date object show through
     * getCreationDate().
     */
    public void setCreationDate(Date time) {
        creationDate = time;
    }

    public void setDvServer(String dvServer) {
        mDvServer = dvServer;
    }

    public void setExtension(String extension) {
        mExtension = extension;
    }

    public void setFileAttributes(Map<String, String> fileAttributes) {
        mFileAttributes = fileAttributes;
    }

    public void setFilename(String filename) {
        mFilename = filename;
    }

    public void setGroupUid(String groupUid) {
        mGroupUid = groupUid;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setIsAlbumHeroImage(boolean isHeroImage) {
        isAlbumHeroImage = isHeroImage;
    }

    public void setIsAlbumHeroVideo(boolean isHeroVideo) {
        isAlbumHeroVideo = isHeroVideo;
    }

    public void setLinks(List<Link> links) {
        mLinks = links;
    }

    public void setMediaServer(String mediaServer) {
        mMediaServer = mediaServer;
    }

    public void setMimeType(String mimeType) {
        mMimeType = mimeType;
    }

    public void setOrder(int order) {
        mOrder = order;
    }

    public void setParentPath(String parentPath) {
        mParentPath = parentPath;
    }

    public void setPath(Path path) {
        mPath = path;
    }

    public void setRepoName(String repoName) {
        mRepoName = repoName;
    }

    public void setServer(String server) {
        mServer = server;
    }

    public void setShareUid(String shareUid) {
        mShareUid = shareUid;
    }

    public void setSize(Long size) {
        mSize = size;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setUri(String uri) {
        mUri = uri;
    }

}
