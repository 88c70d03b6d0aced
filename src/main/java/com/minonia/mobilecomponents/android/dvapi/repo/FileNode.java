/*
 * Represents one file entry from the server's XML listing, deserialized by Jackson, plus local
 * state such as the selection and favorite flags and a local file path. Media metadata is looked
 * up by name in the system attribute list through getSystemAttributesValue. Title, artist, album,
 * track, genre, duration, width, height and MIME type are cached in their fields once found, while
 * orientation and screenshot state are looked up again on every call. Date strings are parsed with
 * CloudRetrofitConverter, and a parse failure gives null rather than an exception. Attribute maps
 * convert to and from the lists through AttributeConsumer (selectors 2 and 3) and
 * AttributeEntryConsumer (selectors 3 and 4).
 */
package com.minonia.mobilecomponents.android.dvapi.repo;

import android.text.TextUtils;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import com.minonia.android.nabretrofit.model.accountsummary.AttributeEntryConsumer;
import com.minonia.android.nabretrofit.model.accountsummary.StringMatchPredicate;
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.AttributeConsumer;
import com.minonia.mobilecomponents.android.dvapi.model.util.CloudRetrofitConverter;
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.ObjectArray;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

@JacksonXmlRootElement(localName = "file")
public class FileNode {

    /**
     * The system attribute name that getScreenshotState looks up.
     */
    public static final String SCREENSHOT = "Screenshot";

    /**
     * The raw version string; getLastModified parses it when no lastModified date is set.
     */
    @JacksonXmlProperty(localName = "versionCreated")
    String versionCreated;
    /**
     * The raw string, parsed only on demand by getDeletionDateObject.
     */
    @JacksonXmlProperty(localName = "deletionDate")
    String deletionDate;
    private String cId;
    private Date mTimelineDate;
    private String mSmartAlbumIdentifier;
    @JacksonXmlProperty(localName = "contentToken")
    protected String mContentToken;
    @JacksonXmlProperty(localName = "uri")
    private String mUri;
    @JacksonXmlProperty(localName = "repository")
    private String mRepository;
    @JacksonXmlProperty(localName = "parentPath")
    protected Path mParentPath;
    @JacksonXmlProperty(localName = "captureDate")
    protected Date mCaptureDate;
    @JacksonXmlProperty(localName = "lastModified")
    protected Date mLastModified;
    @JacksonXmlProperty(localName = "checksum")
    protected String mChecksum;
    @JacksonXmlProperty(localName = "size")
    protected long mSize;
    @JacksonXmlProperty(localName = "extension")
    protected String mExtension;
    @JacksonXmlElementWrapper(useWrapping = false)
    @JacksonXmlProperty(localName = "link")
    protected List<Link> mLinks;
    @JacksonXmlProperty(localName = "name")
    protected String mName;
    @JacksonXmlElementWrapper(useWrapping = false)
    @JacksonXmlProperty(localName = "systemAttribute")
    protected List<Attribute> systemAttributes;
    @JacksonXmlElementWrapper(useWrapping = false)
    @JacksonXmlProperty(localName = "clientAttribute")
    protected List<Attribute> clientAttributes;
    /**
     * Defaults to true, so content counts as accessible until setContentAccessible(false) is
     * called.
     */
    private boolean mContentAccessible = true;
    private String mContentPermissions;
    private String mContentPermissionsDetail;
    /**
     * Holds the last parsed Orientation value or the value given to setOrientation, and defaults
     * to 0.
     */
    private int orientation;
    private String mServer;
    private String mMediaServer;
    private String localFilePath;
    private String screenshotState;
    private String mTitle;
    private String mArtist;
    private String mAlbum;
    private String mTrack;
    private String mGenre;
    private String mDuration;
    private String mWidth;
    private String mHeight;
    private String mMimeType;
    private boolean mShare;
    private boolean selected;
    private String mId;
    private boolean mFavorite;

    public FileNode() {
    }

    /**
     * Adds a client attribute to the list when both name and content are non-empty.
     *
     * @param list list to add to
     * @param name name to add
     * @param content content to add
     */
    public static void addClientAttributeIfValid(final ArrayList<Attribute> list, String name, String content) {
        // A null or empty name or content skips the add, so only complete pairs are stored.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(content)) {
            list.add(new Attribute(name, content));
        }
    }

    /**
     * Callback for AttributeConsumer selector 2. Because it uses put, a later attribute with the
     * same name overwrites an earlier one.
     */
    public static void collectClientAttribute(final HashMap<String, String> holder, final Attribute attribute) {
        holder.put(attribute.getName(), attribute.getContent());
    }

    /**
     * Adds a system attribute to the list when both name and content are non-empty.
     *
     * @param list list to add to
     * @param name name to add
     * @param content content to add
     */
    public static void addSystemAttributeIfValid(final ArrayList<Attribute> list, String name, String content) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(content)) {
            list.add(new Attribute(name, content));
        }
    }

    /**
     * Callback for AttributeConsumer selector 3, with the same last-one-wins rule for duplicate
     * names.
     */
    public static void collectSystemAttribute(final HashMap<String, String> holder, final Attribute attribute) {
        holder.put(attribute.getName(), attribute.getContent());
    }

    /**
     * Compares case-sensitively. The attribute's name must not be null, while a null checkedName
     * just gives false.
     */
    public static boolean isSystemAttributeNamed(final String checkedName, final Attribute attribute) {
        return attribute.getName().equals(checkedName);
    }

    public String getAlbum() {
       // Looks up the attribute only while the field is null. A missing Album attribute leaves the
       // field null, so the lookup repeats on the next call, and setAlbum overrides the lookup
       // entirely.
       if (mAlbum == null) {
           mAlbum = getSystemAttributesValue("Album");
       }
       return mAlbum;
    }

    public String getArtist() {
        if (mArtist == null) {
            mArtist = getSystemAttributesValue("Artist");
        }
        return mArtist;
    }

    public Date getCaptureDate() {
        return mCaptureDate;
    }

    public String getChecksum() {
        return mChecksum;
    }

    public String getCid() {
        return cId;
    }

    /**
     * Builds a new map on each call, which is empty when the client list is null, so edits to it
     * do not reach the list.
     */
    public Map<String, String> getClientAttribute() {
        final HashMap<String, String> attrMap = new HashMap<>();
        if (clientAttributes != null) {
            clientAttributes.forEach(new AttributeConsumer(attrMap, 2));
        }
        return attrMap;
    }

    public boolean getContentAccessible() {
        return mContentAccessible;
    }

    public String getContentPermissionsDetail() {
        return mContentPermissionsDetail;
    }

    public String getContentPermissions() {
        return mContentPermissions;
    }

    public String getContentToken() {
        return mContentToken;
    }

    public String getDeletionDate() {
        return deletionDate;
    }

    /**
     * Parses on every call without caching the result. It returns null both when the string is
     * absent and when it cannot be parsed.
     */
    public Date getDeletionDateObject() {
        if (deletionDate != null) {
            try {
                return CloudRetrofitConverter.stringDateToDate(deletionDate);
            } catch (ParseException e) {
                return null;
            }
        }
        return null;
    }

    public String getDuration() {
        if (mDuration == null) {
            mDuration = getSystemAttributesValue("Duration");
        }
        return mDuration;
    }

    public String getExtension() {
        if (mExtension == null) {
            // Needs a non-null mName when no extension was set or deserialized. Because only a dot
            // after the first character counts, "photo.jpg" gives "jpg", "a.tar.gz" gives "gz",
            // and ".profile" and "name." both give an empty string, which is then cached.
            final int dotPos = mName.lastIndexOf('.');
            mExtension = "";
            if (dotPos > 0) {
                mExtension =  mName.substring(dotPos + 1);
            }
        }
        return mExtension;
    }

    public String getGenre() {
        if (mGenre == null) {
            mGenre = getSystemAttributesValue("Genre");
        }
        return mGenre;
    }

    public String getHeight() {
        if (mHeight == null) {
            mHeight = getSystemAttributesValue("Height");
        }
        return mHeight;
    }

    public String getId() {
        return mId;
    }

    public Date getLastModified() {
        // Falls back to parsing versionCreated only while no date is held. A failed parse leaves
        // the field null, so the parse is retried on the next call.
        if (mLastModified == null && versionCreated != null) {
            try {
                mLastModified = CloudRetrofitConverter.stringDateToDate(versionCreated);
            } catch (ParseException e) {
                // leave the date unset when it cannot be parsed
            }
        }
        return mLastModified;
    }

    public List<Link> getLinks() {
        return mLinks;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public String getMediaServer() { return this.mMediaServer; }

    public String getMimeType() {
        if (mMimeType == null) {
            mMimeType = getSystemAttributesValue("Mime-Type");
        }
        return mMimeType;
    }

    public String getName() {
        return mName;
    }

    public int getOrientation() {
        // Looked up on every call. Content that is not an integer throws NumberFormatException,
        // and a missing attribute returns whatever orientation already holds.
        final String orientationString = getSystemAttributesValue("Orientation");
        if (orientationString != null) {
            orientation = Integer.valueOf(orientationString);
        }
        return orientation;
    }

    public Path getParentPath() {
        return mParentPath;
    }

    public String getRepository() {
        return mRepository;
    }

    public String getScreenshotState() {
        // Overwrites the field on every call and falls back to "0" when the Screenshot attribute
        // is missing.
        screenshotState = getSystemAttributesValue(SCREENSHOT);
        if (screenshotState == null) {
            screenshotState = "0";
        }
        return screenshotState;
    }

    public String getServer() {
        return mServer;
    }

    public long getSize() {
        return mSize;
    }

    /**
     * A new map on each call, built with AttributeConsumer selector 3, and empty when the system
     * list is null.
     */
    public Map<String, String> getSystemAttribute() {
        final HashMap<String, String> attrMap = new HashMap<>();
        if (systemAttributes != null) {
            systemAttributes.forEach(new AttributeConsumer(attrMap, 3));
        }
        return attrMap;
    }

    public String getSystemAttributesValue(String name) {
        if (systemAttributes != null) {
            // Takes the first attribute accepted by StringMatchPredicate with selector 1 for this
            // name. The result is null when the list is null or nothing matches, and a match whose
            // content is null also gives null.
            final Optional<Attribute> hasAttribute = systemAttributes.stream().filter(new StringMatchPredicate(name, 1)).findFirst();
            final Attribute attribute = (hasAttribute.orElse(null));
            if (attribute != null) {
                return attribute.getContent();
            }
        }
        return null;
    }

    public Date getTimelineDate() {
        // Caches the date only after a successful parse, so a missing or unparseable Timeline-Date
        // is looked up again on each call.
        if (mTimelineDate == null) {
            try {
                final String timelineString = getSystemAttributesValue("Timeline-Date");
                if (timelineString != null) {
                    this.mTimelineDate = CloudRetrofitConverter.stringDateToDate(timelineString);
                }
            } catch (ParseException e) {
                // leave the date unset when it cannot be parsed
            }
        }
        return mTimelineDate;
    }

    public String getTitle() {
        if (mTitle == null) {
            mTitle = getSystemAttributesValue("Title");
        }
        return mTitle;
    }

    public String getTrack() {
        if (mTrack == null) {
            mTrack = getSystemAttributesValue("Track");
        }
        return mTrack;
    }

    public String getUri() {
        return mUri;
    }

    public String getWidth() {
        if (mWidth == null) {
            mWidth =getSystemAttributesValue("Width");
        }
        return mWidth;
    }

    public String getmSmartAlbumIdentifier() {
        return mSmartAlbumIdentifier;
    }

    public boolean isFavorite() {
        return mFavorite;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isShare() {
        return mShare;
    }

    public void setAlbum(String album) {
        mAlbum = album;
    }

    public void setArtist(String artist) {
        mArtist = artist;
    }

    public void setCaptureDate(Date date) {
        mCaptureDate = date;
    }

    public void setChecksum(String checksum) {
        mChecksum = checksum;
    }

    /**
     * Replaces the client list instead of merging into it, using AttributeEntryConsumer selector
     * 4. A null map leaves an empty list rather than null.
     */
    public void setClientAttribute(final Map<String, String> attributes) {
        final ArrayList<Attribute> attrs = new ArrayList<>();
        if (attributes != null) {
            attributes.forEach(new AttributeEntryConsumer(attrs, 4));
        }
        clientAttributes = attrs;
    }

    public void setContentAccessible(boolean b) {
        mContentAccessible = b;
    }

    public void setContentPermissionsDetail(String mContentPermissionsDetail) {
        this.mContentPermissionsDetail = mContentPermissionsDetail;
    }

    public void setContentPermissions(String mContentPermissions) {
        this.mContentPermissions = mContentPermissions;
    }

    public void setContentToken(final String contentToken) {
        mContentToken = contentToken;
    }

    public void setDeletionDate(String deletionDate) {
        this.deletionDate = deletionDate;
    }

    public void setDuration(String mDuration) {
        this.mDuration = mDuration;
    }

    public void setExtension(String extension) {
        mExtension = extension;
    }

    public void setFavorite(boolean mFavorite) {
        this.mFavorite = mFavorite;
    }

    public void setGenre(String genre) {
        mGenre = genre;
    }

    public void setHeight(String mHeight) {
        this.mHeight = mHeight;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setLastModified(Date lastModified) {
        this.mLastModified = lastModified;
    }

    public void setLinks(final List<Link> list) {
        mLinks = list;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public void setMediaServer(final String server) { this.mMediaServer = server; }

    public void setMimeType(String mimeType) {
        mMimeType = mimeType;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setParentPath(final Path path) {
        this.mParentPath = path;
    }

    public void setRepository(final String uri) {
        this.mRepository = uri;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    public void setServer(final String server) {
        this.mServer = server;
    }

    public void setShare(boolean mShare) {
        this.mShare = mShare;
    }

    public void setSize(long size) {
        this.mSize = size;
    }

    /**
     * Replaces the system list using AttributeEntryConsumer selector 3. The cached media fields
     * are not cleared, so getters that have already cached a value keep returning it.
     */
    public void setSystemAttribute(final Map<String, String> attributes) {
        final ArrayList<Attribute> attrs = new ArrayList<>();
        if (attributes != null) {
            attributes.forEach(new AttributeEntryConsumer(attrs, 3));
        }
        systemAttributes = attrs;
    }

    public void setTimelineDate(Date timelineDate) {
        this.mTimelineDate = timelineDate;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setTrack(String mTrack) {
        this.mTrack = mTrack;
    }

    public void setUri(final String uri) {
        this.mUri = uri;
    }

    public void setWidth(String mWidth) {
        this.mWidth = mWidth;
    }

    public void setmSmartAlbumIdentifier(String mSmartAlbumIdentifier) {
        this.mSmartAlbumIdentifier = mSmartAlbumIdentifier;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // Shows only the repository, content token and links; the links are wrapped in ObjectArray
        // for printing. %s prints null values as the word null.
        sb.append( String.format( "mRepository=%s, mContentToken=%s, links=%s", 
                                  mRepository, 
                                  mContentToken, 
                                  new ObjectArray( mLinks ) ) );
        return sb.toString();
    }
}
