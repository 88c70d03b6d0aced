/*
 * Stores the shared settings of a cloud-app query (names, title, flags, identifiers and a
 * ConnectionWrapper) and bases equality, hashing and toString on five of them: collection, album,
 * artist, genre and title. getContents writes each of those five after a '#'. toString renders
 * that text at capacity 64, and hashCode caches its String hash. Setters of those five fields set
 * needsRehash so the next hashCode recomputes; the other setters leave the cache alone, because
 * their fields do not enter the text.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.network.ConnectionWrapper;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CloudAppQueryDtoSpecificImpl implements CloudAppQueryDtoSpecific, Serializable {

    private boolean videosFilter;
    private String mGenreName;
    private String mArtistName;
    private String mAlbumName;
    private String collectionName;
    private String title;
    private boolean mQuietQuery;
    private ConnectionWrapper connectionWrapper;
    /**
     * Only the initial builder size for toString; the builder grows past it for longer names.
     */
    private static final int STRING_BUILDER_CAPACITY = 64;
    /**
     * Stays -1 until setMaxAllowedConcurrentQueries stores a value.
     */
    private int mMaxAllowedConcurrentQueries = -1;
    private String smartAlbumIdentifier;
    private String alternateSmartAlbumIdentifier;
    private String scanPathAlbumSource;

    /**
     * Protected so subclasses can read or reset the cached hash; transient keeps it out of
     * serialization, volatile makes a written value visible across threads.
     */
    protected transient volatile int hashCode;
    /**
     * Starts true so the first hashCode computes; the five name and title setters set it again.
     */
    protected final AtomicBoolean needsRehash = new AtomicBoolean(true);

    private boolean isForFamilyShare;

    /**
     * Protected, so subclasses can read or change it directly without going through
     * setForPrivateRepo.
     */
    protected boolean isForPrivateRepo;
    private boolean mAllowedCancelQuery;

    private boolean savedStories;

    private boolean isStoriesSearch;

    public CloudAppQueryDtoSpecificImpl() {

    }

    @Override
    public boolean equals(Object object) {
        // Compares only collection, album, artist, genre and title with TextUtils.equals, where
        // null equals only null. Identifiers, flags, the concurrency limit and the
        // ConnectionWrapper are ignored.
        if (object instanceof CloudAppQueryDtoSpecificImpl) {
            CloudAppQueryDtoSpecificImpl that = (CloudAppQueryDtoSpecificImpl) object;
            return TextUtils.equals(collectionName, that.collectionName)
                    && TextUtils.equals(mAlbumName, that.mAlbumName) && TextUtils.equals(mArtistName, that.mArtistName)
                    && TextUtils.equals(mGenreName, that.mGenreName) && TextUtils.equals(title, that.title);
        } else {
            // Object.equals is identity, and object is not an instance of this class here, so this
            // branch returns false, null included.
            return super.equals(object);
        }
    }

    @Override
    public String getAlbumName() {
        return mAlbumName;
    }

    @Override
    public boolean getAllowedCancelQuery() {
        return mAllowedCancelQuery;
    }

    @Override
    public String getAlternateSmartAlbumIdentifier() {
        return alternateSmartAlbumIdentifier;
    }

    @Override
    public String getArtistName() {
        return mArtistName;
    }

    @Override
    public String getCollectionName() {
        return collectionName;
    }

    @Override
    public ConnectionWrapper getConnectionWrapper() {
        return connectionWrapper;
    }

    /**
     * Each of the five fields is preceded by '#', and empty or null fields add nothing, so there
     * are always five separators. With only album "Abbey" set the text is "##Abbey###", and empty
     * and null names produce the same text.
     */
    public StringBuilder getContents(int stringBuilderCap) {
        StringBuilder contents = new StringBuilder(stringBuilderCap);

        contents.append('#');
        if (!TextUtils.isEmpty(collectionName)) {
            contents.append(collectionName);
        }

        contents.append('#');
        if (!TextUtils.isEmpty(mAlbumName)) {
            contents.append(mAlbumName);
        }

        contents.append('#');
        if (!TextUtils.isEmpty(mArtistName)) {
            contents.append(mArtistName);
        }

        contents.append('#');
        if (!TextUtils.isEmpty(mGenreName)) {
            contents.append(mGenreName);
        }

        contents.append('#');
        if (!TextUtils.isEmpty(title)) {
            contents.append(title);
        }
        return contents;
    }

    @Override
    public String getGenreName() {
        return mGenreName;
    }

    @Override
    public int getMaxAllowedConcurrentQueries() {
        return mMaxAllowedConcurrentQueries;
    }

    @Override
    public String getScanPathAlbumSource() {
        return scanPathAlbumSource;
    }

    @Override
    public String getSmartAlbumIdentifier() {
        return smartAlbumIdentifier;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        if (needsRehash.compareAndSet(true, false)) {
            // Caches String.hashCode of toString, so a subclass overriding toString changes the
            // hash too. compareAndSet lets one caller clear the flag before recomputing.
            hashCode = toString().hashCode();
        }
        return hashCode;
    }

    @Override
    public boolean isForFamilyShare() {
        return isForFamilyShare;
    }

    @Override
    public boolean isForPrivateRepo() {
        return isForPrivateRepo;
    }

    @Override
    public boolean isQuietQuery() {
        return mQuietQuery;
    }

    @Override
    public boolean isSavedStoriesFilter() {
        return savedStories;
    }

    @Override
    public boolean isStoriesSearch() {
        return isStoriesSearch;
    }

    @Override
    public boolean isVideosFilter() {
        return videosFilter;
    }

    @Override
    public void setAlbumName(String albumName) {
        needsRehash.set(true);
        mAlbumName = albumName;
    }

    @Override
    public void setAllowedCancelQuery(boolean isAllowedCancelQuery) {
        mAllowedCancelQuery = isAllowedCancelQuery;
    }

    @Override
    public void setAlternateSmartAlbumIdentifier(String alternateSmartAlbumIdentifier) {
        this.alternateSmartAlbumIdentifier = alternateSmartAlbumIdentifier;
    }

    @Override
    public void setArtistName(String artistName) {
        needsRehash.set(true);
        mArtistName = artistName;
    }

    @Override
    public void setCollectionName(String collectionName) {
        needsRehash.set(true);
        this.collectionName = collectionName;
    }

    @Override
    public void setConnectionWrapper(ConnectionWrapper connectionWrapper) {
        this.connectionWrapper = connectionWrapper;
    }

    @Override
    public void setForFamilyShare(boolean fShare) {
        isForFamilyShare = fShare;
    }

    @Override
    public void setForPrivateRepo(boolean forPrivateRepo) {
        this.isForPrivateRepo = forPrivateRepo;
    }

    @Override
    public void setGenreName(String genreName) {
        needsRehash.set(true);
        mGenreName = genreName;
    }

    /**
     * Stores the value getMaxAllowedConcurrentQueries returns; no rehash, as the field is not part
     * of the text.
     */
    @Override
    public void setMaxAllowedConcurrentQueries(int jobPriority) {
        mMaxAllowedConcurrentQueries = jobPriority;
    }

    @Override
    public void setQuietQuery(boolean isQuietQuery) {
        mQuietQuery = isQuietQuery;
    }

    @Override
    public void setSavedStoriesFilter(boolean isSavedStories) {
        this.savedStories = isSavedStories;
    }

    @Override
    public void setScanPathAlbumSource(String scanPathAlbumSource) {
        this.scanPathAlbumSource = scanPathAlbumSource;
    }

    @Override
    public void setSmartAlbumIdentifier(String smartAlbumIdentifier) {
        this.smartAlbumIdentifier = smartAlbumIdentifier;
    }

    @Override
    public void setStoriesSearch(boolean isStoriesSearch) {
        this.isStoriesSearch = isStoriesSearch;
    }

    @Override
    public void setTitle(String title) {
        needsRehash.set(true);
        this.title = title;
    }

    @Override
    public void setVideosFilter(boolean videosFilter) {
        this.videosFilter = videosFilter;
    }

    @Override
    @NonNull
    public String toString() {
        // Returns the '#'-separated text from getContents; with every field unset it is "#####".
        return getContents(STRING_BUILDER_CAPACITY).toString();
    }
}
