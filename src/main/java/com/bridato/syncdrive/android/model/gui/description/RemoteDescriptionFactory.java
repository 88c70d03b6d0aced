/*
 * Builds display descriptions (DescriptionItem subtypes) from remote FileNode metadata.
 * createDescription picks a song, picture, movie, document or not-supported item from the MIME
 * type, and for audio also from the extension. Each create method runs fillCommonProp and then
 * fillSystemAttrib, then adds type-specific fields, a cached local path or URI, and a link item.
 * Shared nodes take ids, URIs and link paths straight from the node, while other nodes get URL
 * builders keyed by the signed-in user's uid. Thumbnail width and height are cached from
 * ApiConfigManager at construction and refreshed on each config change, because the factory
 * registers itself as a listener.
 */
package com.bridato.syncdrive.android.model.gui.description;

import android.media.ExifInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.bridato.syncdrive.android.model.gui.description.dto.ContentPermission;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DownloadUrlBuilder;
import com.bridato.syncdrive.android.model.gui.description.dto.IdUrlBuilder;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.UriBuilder;
import com.bridato.syncdrive.android.model.salt.AudioLinkItem;
import com.bridato.syncdrive.android.model.salt.ImageLinkItem;
import com.bridato.syncdrive.android.model.salt.VideoLinkItem;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.FolderNode;
import com.minonia.mobilecomponents.android.dvapi.repo.ContentType;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvapi.repo.Link;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl.ValueLoadRequest;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType;
import com.minonia.salt.LinkBuilder;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RemoteDescriptionFactory implements ApiConfigManager.ApiConfigManagerChangeListener {
    private static final String TAG = "RemoteDescriptionFactory";

    protected final ApiConfigManager mApiConfigManager;

    private final TypeRecognized mTypeRecognized;

    protected final Log mLog;

    protected LinkBuilder linkBuilder;

    /**
     * Cached from the API config by ensureVideoTranscodeRecipeWidthIsSet and passed, with
     * mThumbnailWidth, to every audio, image and video link item; reassigned whenever the config
     * changes.
     */
    protected int mThumbnailHeight;

    protected int mThumbnailWidth;

    protected final AuthenticationManager mAuthenticationManager;

    private final AssetScannerUtil assetScannerUtil;

    private final LocalFileManager localFileManager;

    @Inject
    public RemoteDescriptionFactory(ApiConfigManager apiConfigManager, Log log, AssetScannerUtil aSU,
            AuthenticationManager authenticationManager, TypeRecognized typeRecognized,
            LinkBuilder linkBuilder, LocalFileManager localFileManager) {
        mApiConfigManager = apiConfigManager;
        // Registering here lets onConfigChanged refresh the cached thumbnail size later.
        mApiConfigManager.registerApiConfigManagerChangeListener(this);
        mLog = log;
        assetScannerUtil = aSU;
        mAuthenticationManager = authenticationManager;
        mTypeRecognized = typeRecognized;
        this.linkBuilder = linkBuilder;
        this.localFileManager = localFileManager;
        // Loads the initial thumbnail dimensions; without this call, link items built before any
        // config change would get the int default of 0 for width and height.
        ensureVideoTranscodeRecipeWidthIsSet();
    }

    /**
     * Combines the user uid, repository, parent folder path and file name; used only for
     * non-shared nodes in fillCommonProp.
     */
    private DownloadUrlBuilder getDownloadUrlBuilder(FileNode fileNode, String uid) {
        return new DownloadUrlBuilder(uid, fileNode.getRepository(),
                fileNode.getParentPath().getPath(), fileNode.getName());
    }

    /**
     * Joins endpoint parts from the API config with the current user's uid and the file's
     * location; fillCommonProp passes the file name as fileId.
     */
    private IdUrlBuilder getIdUrlBuilder(String repository, String path, String fileId) {
        return new IdUrlBuilder(mApiConfigManager.getDvAddr(), mApiConfigManager.getUriUser(),
                mApiConfigManager.getUriRepository(), mApiConfigManager.getFileFile(),
                mAuthenticationManager.getUserUid(), repository, path, fileId);
    }

    private boolean fillPictureSize(PictureDescriptionItem picture, FileNode fileNode) {
        return fillPictureSize(picture, fileNode.getWidth(), fileNode.getHeight());
    }

    /**
     * Both parsers always run, so a bad width still lets the height be set; the result is true
     * only when both parse. Example: width "abc", height "480" sets height 480 and returns false.
     */
    private boolean fillPictureSize(PictureDescriptionItem picture, String width, String height) {
        boolean result = fillPictureWidth(picture, width);
        result = fillPictureHeight(picture, height) && result;
        return result;
    }

    /**
     * Returns false for null or any text Integer.parseInt rejects, such as "12.5" or "", leaving
     * the width unchanged; the failure is only logged at debug level.
     */
    public boolean fillPictureWidth(PictureDescriptionItem picture, String width) {
        if (width != null) {
            try {
                picture.setWidth(Integer.parseInt(width));
                return true;
            } catch (Exception e) {
                mLog.d(TAG, "invalid width field, width: %s", width);
            }
        }
        return false;
    }

    /**
     * Same rules as the width: null or unparsable text returns false and leaves the height
     * untouched.
     */
    public boolean fillPictureHeight(PictureDescriptionItem picture, String height) {
        if (height != null) {
            try {
                picture.setHeight(Integer.parseInt(height));
                return true;
            } catch (Exception e) {
                mLog.d(TAG, "invalid width field, height: %s", height);
            }
        }
        return false;
    }

    /**
     * Called by fillCommonProp only when the node has a smart-album identifier; fillSystemAttrib,
     * which runs later, sets the title again.
     */
    private void setStoryIdentifierAndTitle(DescriptionItem descriptionItem, FileNode fileNode) {
        descriptionItem.setStoryIdentifier(fileNode.getmSmartAlbumIdentifier());
        descriptionItem.setTitle(fileNode.getTitle());
    }

    /**
     * Check order matters: audio is tested first, so an audio file with a generic MIME type still
     * becomes a song by its extension, then picture, video and document; anything else becomes a
     * NotSupportedDescriptionItem titled by file name when no title is set. The document branch
     * does not receive fromPh.
     */
    public DescriptionItem createDescription(FileNode fileNode, boolean fromPh, LocalFileDao localFileDao) {
        String mimeType = fillMimeType(fileNode);

        // A missing or generic MIME type is only logged; classification goes on, and only the
        // extension-based audio check can still match it.
        if (mimeType == null || "application/octet-stream".equals(mimeType)) {
            mLog.d(TAG, "0, fileNode.name: %s", fileNode.getName());
        }

        DescriptionItem descriptionItem;
        if (mTypeRecognized.isAudio(mimeType) || mTypeRecognized
                .isAudioByExtension(fileNode.getExtension())) {
            descriptionItem = createSongDescriptionItem(fileNode, localFileDao, fromPh);
        } else if (mTypeRecognized.isPicture(mimeType)) {
            descriptionItem = createPictureDescriptionItem(fileNode, localFileDao, fromPh);
        } else if (mTypeRecognized.isVideo(mimeType)) {
            descriptionItem = createMovieDescriptionItem(fileNode, localFileDao, fromPh);
        } else if (mTypeRecognized.isDocument(mimeType)) {
            descriptionItem = createDocumentDescriptionItem(fileNode, localFileDao);
        } else {
            NotSupportedDescriptionItem descriptionItemNS = new NotSupportedDescriptionItem();
            fillCommonProp(descriptionItemNS, fileNode, true);
            fillSystemAttrib(descriptionItemNS, fileNode);
            fillNull(descriptionItemNS, fileNode);
            mLog.d(TAG, "1, fileNode.name: %s mimeType: %s", fileNode.getName(), mimeType);
            descriptionItem = descriptionItemNS;
        }
        return descriptionItem;
    }

    /**
     * A null node gives a null MIME type instead of throwing.
     */
    public String fillMimeType(FileNode fileNode) {
        return fileNode != null ? fileNode.getMimeType() : null;
    }

    /**
     * A null or empty checksum returns null without touching the DAO; otherwise the lookup uses
     * the cache key for the value type together with the checksum.
     */
    @Nullable
    @VisibleForTesting
    public Path getPathFromLocalFileDao(
            LocalFileDao localFileDao, String checksum, ValueType type) {
        if (checksum == null || checksum.isEmpty()) {
            return null;
        }
        return localFileDao.getLocalFilePath(ValueLoadRequest.buildKey(type), checksum);
    }

    public DescriptionItem createDocumentDescriptionItem(FileNode fileNode,
            LocalFileDao localFileDao) {
        String mimeType = fillMimeType(fileNode);
        // A missing or generic MIME type yields a NotSupportedDescriptionItem, built the same way
        // but without a local path lookup.
        if (mimeType == null || "application/octet-stream".equals(mimeType)) {
            mLog.d("NotSupportedDescriptionItem", fileNode.getName());
            NotSupportedDescriptionItem descriptionItem = new NotSupportedDescriptionItem();
            descriptionItem.setTitle(fileNode.getName());
            fillCommonProp(descriptionItem, fileNode, true);
            fillSystemAttrib(descriptionItem, fileNode);
            if (descriptionItem.getTitle() == null) {
                descriptionItem.setTitle(fileNode.getName());
            }
            return descriptionItem;
        }
        DocumentDescriptionItem descriptionItem = new DocumentDescriptionItem();
        descriptionItem.setTitle(fileNode.getName());
        fillCommonProp(descriptionItem, fileNode, true);
        fillSystemAttrib(descriptionItem, fileNode);
        // fillSystemAttrib replaced the title set above with the node's title, so this restores
        // the file name when the node has none.
        if (descriptionItem.getTitle() == null) {
            descriptionItem.setTitle(fileNode.getName());
        }
        // A cached local copy found by checksum supplies the path and URI, replacing the URI set
        // by fillCommonProp.
        Path path = getPathFromLocalFileDao(localFileDao,
                fileNode.getChecksum(), ValueType.DOCS);
        if (path != null) {
            descriptionItem.setLocalFilePath(path.getPath());
            descriptionItem.setUri(path.getUri());
        }
        return descriptionItem;
    }

    public DescriptionItem createMovieDescriptionItem(FileNode fileNode, LocalFileDao localFileDao, boolean fromPh) {
        MovieDescriptionItem movieDescriptionItem = new MovieDescriptionItem();
        fillCommonProp(movieDescriptionItem, fileNode, true);
        fillSystemAttrib(movieDescriptionItem, fileNode);
        // Playback support is judged from the MIME type derived from the extension, not from the
        // node's reported MIME type.
        String mime = mTypeRecognized.getMimeType(fileNode.getExtension());
        boolean supported = mTypeRecognized.isVideoSupportedByAndroid(mime);
        if (!TextUtils.isEmpty(fileNode.getDuration()))
            movieDescriptionItem.setDuration(fileNode.getDuration());
        Path path = getPathFromLocalFileDao(localFileDao,
                fileNode.getChecksum(), ValueType.VIDEO);
        // The local path is kept even for unsupported formats, but the URI only when Android can
        // play the format.
        if (path != null) {
            movieDescriptionItem.setLocalFilePath(path.getPath());
            if (supported) {
                movieDescriptionItem.setUri(path.getUri());
            }
        }
        fillNull(movieDescriptionItem, fileNode);
        // Outside fromPh, videos without a story identifier are titled with the file name; story
        // videos keep their title.
        if (!fromPh
                && movieDescriptionItem.getStoryIdentifier() == null) {
            movieDescriptionItem.setTitle(fileNode.getName());
        }
        // The size is turned into KB by integer division before the comparison. Example: 3,145,728
        // bytes is 3072 KB, so with a 2048 KB limit no link is found; 2,096,127 bytes is 2046 KB,
        // so it is found.
        boolean isLinkFound =
                !((movieDescriptionItem.getSize() / 1024L) >= mApiConfigManager.getMaxTranscodeSizeKb());
        movieDescriptionItem.setLinkFound(isLinkFound);
        movieDescriptionItem.setLinkItem(createVideoLinkItem(fileNode));
        movieDescriptionItem.setSystemAttributes(mApiConfigManager.getScanPathAlbumSourceAttr(),
                fileNode.getSystemAttributesValue("Scan-Path-Source"));
        // For playable formats the node's own local file, if it exists, replaces the path and URI
        // taken from the DAO.
        if (supported) {
            setLocalPathAndUri(fileNode, movieDescriptionItem);
        }
        return movieDescriptionItem;
    }

    @NonNull
    public VideoLinkItem getVideoLinkItem(String contentToken) {
        // Uses the thumbnail size cached at the last config refresh.
        return new VideoLinkItem(contentToken, mThumbnailWidth, mThumbnailHeight);
    }

    /**
     * A null item or node returns with nothing set. When setPictureSize is false, a
     * PictureDescriptionItem takes its dimensions from the content link. Shared nodes, as judged
     * by getNotExcludeAlternates, copy the id, URI, repo name and URLs from the node and its
     * links; other nodes get builders composed from the user uid, repository, parent path and
     * name.
     */
    public void fillCommonProp(DescriptionItem descriptionItem,
                               FileNode fileNode,
                               boolean setPictureSize) {
        if (descriptionItem == null || fileNode == null) {
            return;
        }
        // The content type starts with a null type; fillSystemAttrib sets the type later and
        // relies on this call having run first.
        final ContentType size = new ContentType(null, fileNode.getSize());
        if (getNotExcludeAlternates(fileNode.isShare())) {
            descriptionItem.setIdPathFile(fileNode.getId());
            descriptionItem.setUri(fileNode.getUri());
        } else {
            descriptionItem.setIdUrlBuilder(getIdUrlBuilder(fileNode.getRepository(),
                    fileNode.getParentPath().getPath(), fileNode.getName()));
            final UriBuilder uriBuilder =
                    new UriBuilder(mAuthenticationManager.getUserUid(),
                            fileNode.getRepository(),
                            fileNode.getParentPath().getPath(),
                            fileNode.getName(),
                            (fileNode instanceof FolderNode) ? "folder" : "file");

            descriptionItem.setUriBuilder(uriBuilder);
        }

        descriptionItem.setContentType(size);
        descriptionItem.setExtension(fileNode.getExtension());
        descriptionItem.setContentToken(fileNode.getContentToken());
        descriptionItem.setFileName(fileNode.getName());
        descriptionItem.setSize(fileNode.getSize());
        descriptionItem.setChecksum(fileNode.getChecksum());

        // Prefers the capture date and falls back to last-modified; fillSystemAttrib, run after
        // this, sets the creation date to last-modified again.
        descriptionItem.setCreationDate(fileNode.getCaptureDate() == null? fileNode.getLastModified(): fileNode.getCaptureDate());
        descriptionItem.setServer(fileNode.getServer());
        if (fileNode.getmSmartAlbumIdentifier() != null) {
            setStoryIdentifierAndTitle(descriptionItem, fileNode);
        }
        descriptionItem.setCaptureDate(fileNode.getCaptureDate());

        if (fileNode.getParentPath() != null) {
            descriptionItem.setParentFolderPath(fileNode.getParentPath().getPath());
        }

        if (getNotExcludeAlternates(fileNode.isShare())) {
            List<Link> links = fileNode.getLinks();
            if (links != null && !links.isEmpty()) {
                // The repo name comes from the first link's path, whatever its rel.
                descriptionItem.setRepoName(links.get(0).getPath());
                for (Link link : links) {
                    final String rel = link.getRel();
                    final String path = link.getPath();
                    // Only alternate links whose path contains "alternateUid" count as transcoded;
                    // each "content" link sets the download URL, so the last one wins.
                    if (rel.equalsIgnoreCase("content.alternate") && path != null
                            && path.contains("alternateUid")) {
                        descriptionItem.setTranscodedPath(link.getPath());
                    } else if (rel.equalsIgnoreCase("content")) {
                        descriptionItem.setDownloadUrl(path);
                        // Falls back to the link's dimensions only when the caller reports that
                        // the node's own size was not applied.
                        if (!setPictureSize && descriptionItem instanceof PictureDescriptionItem &&
                                !fillPictureSize((PictureDescriptionItem) descriptionItem, link.getWidth(),
                                        link.getHeight())) {
                            mLog.w(TAG, "can't set pictureDescriptionItem dimension");
                        }

                    }
                }
            }
        } else {
            descriptionItem.setRepoName(fileNode.getRepository());
            descriptionItem.setDownloadUrlBuilder(getDownloadUrlBuilder(fileNode,
                    mAuthenticationManager.getUserUid()));
        }
    }

    public boolean getNotExcludeAlternates(boolean share) {
        // Returns its argument unchanged, so the share flag alone picks the branch in
        // fillCommonProp.
        return share;
    }

    /**
     * Overwrites the title with the node's title, possibly null, and the creation date with
     * last-modified, so callers apply their title fallbacks after this call. It needs the content
     * type set by fillCommonProp; a missing MIME type becomes the literal "Mime-Type".
     */
    public void fillSystemAttrib(DescriptionItem descriptionItem,
                                  FileNode fileNode) {
        descriptionItem.setAuthor(fileNode.getArtist());
        descriptionItem.setTitle(fileNode.getTitle());

        String mimeTypeToBeSet = fileNode.getMimeType();
        if (mimeTypeToBeSet == null) {
            mimeTypeToBeSet = "Mime-Type";
        }
        descriptionItem.setContentPermission(createCPDetails(fileNode));
        descriptionItem.getContentType().setType(mimeTypeToBeSet);
        descriptionItem.setCreationDate(fileNode.getLastModified());
        descriptionItem.setFavorite(fileNode.isFavorite());
        descriptionItem.setExifOrientation(fileNode.getOrientation());
    }


    /**
     * A null node yields an empty ContentPermission rather than null.
     */
    public ContentPermission createCPDetails(FileNode fileNode) {
        ContentPermission cpPermission = new ContentPermission();
        if (fileNode != null) {
            cpPermission.setPermission(fileNode.getContentPermissions(), mLog);
            cpPermission.setDetail(fileNode.getContentPermissionsDetail(), mLog);
        }
        return cpPermission;
    }

    public void fillNull(DescriptionItem descriptionItem,
                          FileNode fileNode) {
        // A null or empty title falls back to the file name.
        if (descriptionItem.getTitle() == null
                || descriptionItem.getTitle().isEmpty()) {
            descriptionItem.setTitle(fileNode.getName());
        }
    }

    @VisibleForTesting
    public void fillNullForSongDescriptionItem(
            SongDescriptionItem descriptionItem, FileNode fileNode) {
        // A missing title becomes "-", and the file name replaces the artist set as author by
        // fillSystemAttrib.
        if (descriptionItem.getTitle() == null
                || descriptionItem.getTitle().isEmpty()) {
            descriptionItem.setTitle("-");
            descriptionItem.setAuthor(fileNode.getName());
        }
    }

    public SongDescriptionItem createSongDescriptionItem(FileNode fileNode,
            LocalFileDao localFileDao, boolean fromPh) {
        SongDescriptionItem songDescriptionItem = new SongDescriptionItem();
        fillCommonProp(songDescriptionItem, fileNode, true);
        fillSystemAttrib(songDescriptionItem, fileNode);
        fillNullForSongDescriptionItem(songDescriptionItem, fileNode);
        songDescriptionItem.setLenghtTime(fileNode.getDuration());
        songDescriptionItem.setCollectionName(fileNode.getAlbum());
        songDescriptionItem.setTrack(fileNode.getTrack());
        songDescriptionItem.setArtist(fileNode.getArtist());
        // Outside fromPh the file name replaces the title, including a "-" placeholder.
        if (!fromPh) {
            songDescriptionItem.setTitle(fileNode.getName());
        }
        // Songs are always marked as linked, unlike videos, which depend on their size.
        songDescriptionItem.setLinkFound(true);
        songDescriptionItem.setLinkItem(createAudioLinkItem(fileNode));
        Path path = getPathFromLocalFileDao(localFileDao,
                fileNode.getChecksum(), ValueType.SONG);
        if (path != null) {
            songDescriptionItem.setLocalFilePath(path.getPath());
            songDescriptionItem.setUri(path.getUri());
        }
        return songDescriptionItem;
    }

    public DescriptionItem createPictureDescriptionItem(FileNode fileNode,
                                                         LocalFileDao localFileDao,
                                                         boolean fromPh) {
        PictureDescriptionItem pictureDescriptionItem = new PictureDescriptionItem();
        // fillPictureSize runs first, and its result tells fillCommonProp whether the node's
        // dimensions were both set. Example: width "1920" with a null height gives false, so the
        // content link's dimensions are tried.
        fillCommonProp(pictureDescriptionItem, fileNode,
                fillPictureSize(pictureDescriptionItem, fileNode));
        fillSystemAttrib(pictureDescriptionItem, fileNode);
        Path path = getPathFromLocalFileDao(localFileDao, fileNode.getChecksum(),
                ValueType.IMAGE);

        if (path != null) {
            pictureDescriptionItem.setLocalFilePath(path.getPath());
            pictureDescriptionItem.setUri(path.getUri());
        }
        fillNull(pictureDescriptionItem, fileNode);
        if (!fromPh) {
            pictureDescriptionItem.setTitle(fileNode.getName());
        }
        pictureDescriptionItem.setLinkFound(true);
        pictureDescriptionItem.setLinkItem(createImageLinkItem(fileNode));
        // Maps the EXIF orientation code to a rotation in degrees as text; normal, undefined and
        // any other code, such as a mirrored one, give "0".
        int noise = pictureDescriptionItem.getExifOrientation();
        String orientation;
        switch (noise) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                orientation = "90";
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                orientation = "180";
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                orientation = "270";
                break;
            case ExifInterface.ORIENTATION_NORMAL:
            case ExifInterface.ORIENTATION_UNDEFINED:
            default:
                orientation = "0";
                break;
        }

        pictureDescriptionItem.setOrientation(orientation);
        // Records two system attributes: the screenshot state and the scan path source.
        pictureDescriptionItem.setSystemAttributes(
                mApiConfigManager.getScreenshotAttr(), fileNode.getScreenshotState());
        pictureDescriptionItem.setSystemAttributes(mApiConfigManager.getScanPathAlbumSourceAttr(),
                fileNode.getSystemAttributesValue("Scan-Path-Source"));
        // The node's own local file, if it exists, replaces the path and URI taken from the DAO.
        setLocalPathAndUri(fileNode, pictureDescriptionItem);
        return pictureDescriptionItem;
    }

    @VisibleForTesting
    public void ensureVideoTranscodeRecipeWidthIsSet() {
        mThumbnailWidth = mApiConfigManager.getCloudThumbnailWidth();
        mThumbnailHeight = mApiConfigManager.getCloudThumbnailHeight();
    }

    @Nullable
    public String getResolution(FileNode fileNode) {
        final String width = fileNode.getWidth();
        final String height = fileNode.getHeight();
        if (width != null && height != null) {
            return assetScannerUtil.formatResolution(width, height);
        }
        return null;
    }

    /**
     * Link items are built only from the content token and the cached thumbnail size.
     */
    public AudioLinkItem createAudioLinkItem(FileNode fileNode) {
        return getAudioLinkItem(fileNode.getContentToken());
    }

    public ImageLinkItem createImageLinkItem(FileNode fileNode) {
        return getImageLinkItem(fileNode.getContentToken());
    }

    public VideoLinkItem createVideoLinkItem(FileNode fileNode) {
        return getVideoLinkItem(fileNode.getContentToken());
    }


    @NonNull
    public AudioLinkItem getAudioLinkItem(String contentToken) {
        return new AudioLinkItem(contentToken, mThumbnailWidth, mThumbnailHeight);
    }

    @NonNull
    public ImageLinkItem getImageLinkItem(String contentToken) {
        return new ImageLinkItem(contentToken, mThumbnailWidth, mThumbnailHeight);
    }

    @Override
    public synchronized void onConfigChanged() {
        mLog.d(TAG, "onConfigChanged.called");
        ensureVideoTranscodeRecipeWidthIsSet();
    }

    /**
     * A null or empty local path does nothing; otherwise LocalFileManager checks the file with the
     * recognized type, and only a returned path sets the local path and URI.
     */
    public void setLocalPathAndUri(FileNode fileNode, DescriptionItem descriptionItem) {
        final String localFilePath = fileNode.getLocalFilePath();
        if (localFilePath != null && !localFilePath.isEmpty()) {
            Path path = localFileManager.fileExists(localFilePath, null,
                    mTypeRecognized.recognizeType(fileNode.getMimeType(),
                            fileNode.getExtension()), true);
            if (path != null) {
                descriptionItem.setLocalFilePath(path.getPath());
                descriptionItem.setUri(path.getUri());
            }
        }
    }
}
