/*
 * Builds the GUI-facing DescriptionItem objects (movies, pictures, songs, folders and several
 * kinds of album or playlist group) from server playlist elements, playlist definitions, folder
 * nodes, file nodes and bare paths. Per-file items from playlist elements are assembled in a fixed
 * sequence. fillCommonProp copies identity, URL builders and metadata and looks up the favorite
 * flag. fillSystemAttrib then adds author, title, dates and permissions, fillNull supplies a
 * fallback title, and type-specific fields come last. Group items are filled from a
 * PlaylistDefinition, refreshed in the group manager and tagged with a collection category, while
 * shared content gets Shared*LinkItem objects built from the media server and content token.
 */
package com.bridato.syncdrive.android.model.gui.description;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.a_2;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppRemoteFileManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQueryImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinition;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistElement;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.bridato.syncdrive.android.model.gui.description.dto.ContentPermission;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DownloadUrlBuilder;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.IdUrlBuilder;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SharePlaylistDownloadUrlBuilder;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.UriBuilder;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.salt.AudioLinkItem;
import com.bridato.syncdrive.android.model.salt.ImageLinkItem;
import com.bridato.syncdrive.android.model.salt.VideoLinkItem;
import com.bridato.syncdrive.android.model.salt.share.SharedAudioLinkItem;
import com.bridato.syncdrive.android.model.salt.share.SharedImageLinkItem;
import com.bridato.syncdrive.android.model.salt.share.SharedVideoLinkItem;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.CloudAppConverter;
import com.bridato.syncdrive.android.model.util.sync.dv.CloudAppSearchQueryResultHelper;
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.FolderNode;
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemSource;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource;
import com.minonia.mobilecomponents.android.dvapi.repo.ContentType;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvapi.repo.Link;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.salt.LinkBuilder;

import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class CloudAppRemoteDescriptionFactory extends RemoteDescriptionFactory {

    /**
     * Log tag passed to mLog by every error this class logs.
     */
    private static final String TAG = CloudAppRemoteDescriptionFactory.class.getSimpleName();

    /**
     * Link relation searched for among a folder node's links; the first link with this rel
     * supplies the sub-folder list path.
     */
    private static final String SHARE_SUB_FOLDER_LIST = "folder.list";
    /**
     * Holds already-known group items; updateGroupDescriptionItemIfNeeded only refreshes entries
     * it already contains and never adds new ones.
     */
    private final GroupDescriptionItemManager mGDIManager;
    /**
     * Resolved through the provider each time a folder item is built, so the prefix flag is read
     * at that moment rather than once at construction.
     */
    private final Provider<CloudAppFeatureManager> featureManagerProvider;

    /**
     * Builds a movie item from a playlist element. The element must carry a non-null
     * file-attribute map, since "Duration" is read from it directly. Each call can make up to two
     * remote file lookups (favorite flag and capture date), and a ModelException from the favorite
     * lookup propagates to the caller.
     */
    public DescriptionItem createMovieDescriptionItem(PlaylistElement element) throws ModelException {
        MovieDescriptionItem mediaDescriptionItem = new MovieDescriptionItem();
        fillCommonProp(mediaDescriptionItem, element);
        fillSystemAttrib(mediaDescriptionItem, element);
        // Must run after fillSystemAttrib: that step overwrites the title with the element's own
        // title, and this one only falls back to the filename when the result is null or empty.
        fillNull(mediaDescriptionItem, element);
        // Duration is left at its default when the attribute is missing or empty.
        if (!TextUtils.isEmpty(element.getFileAttributes().get("Duration"))) {
            mediaDescriptionItem.setDuration(element.getFileAttributes().get("Duration"));
        }
        // The link counts as found only when the size in whole kilobytes is strictly below the
        // transcode limit; integer division truncates, e.g. 5,242,880 bytes gives 5120 KB, which
        // passes a 6144 KB limit but fails a 5120 KB one.
        mediaDescriptionItem.setLinkFound(mediaDescriptionItem.getSize() / 1024L
                < mApiConfigManager.getMaxTranscodeSizeKb());
        // Shared elements get a link item built from the media server and content token with this
        // factory's thumbnail dimensions; own content uses the base class video link item for the
        // token.
        mediaDescriptionItem.setLinkItem(element.isShare() ? new SharedVideoLinkItem(element.getMediaServer(), element.getContentToken(),
                mThumbnailWidth, mThumbnailHeight) : getVideoLinkItem(element.getContentToken()));
        // The story identifier is looked up by repository, parent path and filename and is only
        // set when one is found.
        String saidOfElementFromDB = getSAIDOfElementFromDB(element);
        if (saidOfElementFromDB != null) {
            mediaDescriptionItem.setStoryIdentifier(saidOfElementFromDB);
        }
        // The hero flag is only ever raised here, never cleared, so a non-hero element leaves the
        // item's default in place.
        if (element.isAlbumHeroVideo()) {
            mediaDescriptionItem.setIsAlbumHeroVideo(true);
        }
        return mediaDescriptionItem;
    }

    /**
     * Builds a picture item in the same fill order as movies; pictures always count as having a
     * link, with no size limit. Width and height come from the "Width" and "Height" attributes,
     * and unlike the movie and song paths a null attribute map is tolerated.
     */
    public DescriptionItem createPictureDescriptionItem(PlaylistElement element) throws ModelException {
        PictureDescriptionItem mediaDescriptionItem = new PictureDescriptionItem();
        fillCommonProp(mediaDescriptionItem, element);
        fillSystemAttrib(mediaDescriptionItem, element);
        fillNull(mediaDescriptionItem, element);
        mediaDescriptionItem.setLinkFound(true);
        mediaDescriptionItem.setLinkItem(element.isShare() ? new SharedImageLinkItem(element.getMediaServer(),
                element.getContentToken(), mThumbnailWidth, mThumbnailHeight) : getImageLinkItem(element.getContentToken()));
        if (element.isAlbumHeroImage()) {
            mediaDescriptionItem.setIsAlbumHeroImage(true);
        }
        Map<String, String> fileAttributes = element.getFileAttributes();
        if (fileAttributes != null) {
            fillPictureWidth(mediaDescriptionItem, fileAttributes.get("Width"));
            fillPictureHeight(mediaDescriptionItem, fileAttributes.get("Height"));
        }
        return mediaDescriptionItem;
    }

    /**
     * Builds a song item; the element's "Duration" attribute is copied without a check, so a
     * missing key passes null to the setter, and the attribute map itself must be non-null.
     */
    public SongDescriptionItem createSongDescriptionItem(PlaylistElement element) throws ModelException {
        SongDescriptionItem songDescriptionItem = new SongDescriptionItem();
        fillCommonProp(songDescriptionItem, element);
        fillSystemAttrib(songDescriptionItem, element);
        fillNull(songDescriptionItem, element);
        songDescriptionItem.setLenghtTime(element.getFileAttributes().get("Duration"));
        songDescriptionItem.setLinkFound(true);
        songDescriptionItem.setLinkItem(element.isShare() ? new SharedAudioLinkItem(element.getMediaServer(), element.getContentToken(),
                mThumbnailWidth, mThumbnailHeight) : getAudioLinkItem(element.getContentToken()));
        return songDescriptionItem;
    }

    /**
     * Wraps a playlist definition as a song group of type "PLAYLISTS", addressed by a playlist
     * UriBuilder on its UID and counting only the playlist's valid paths.
     */
    public DescriptionItem createSongGroupDescriptionItem(PlaylistDefinition playlist) {
        SongGroupsDescriptionItem groupDescriptionItem = new SongGroupsDescriptionItem("PLAYLISTS");
        groupDescriptionItem.setCollectionName(playlist.getName());
        groupDescriptionItem.setNumberOfElements(playlist.getValidPathCount());
        groupDescriptionItem.setGroupUID(playlist.getUid());
        groupDescriptionItem.setCreationDate(playlist.getCreationDate());
        groupDescriptionItem.setReposPath(playlist.getReposPath());
        // Permissions are looked up by the playlist's repository path through the search-result
        // helper rather than taken from the definition.
        groupDescriptionItem.setContentPermission
                (searchQueryResultHelper.getContentPermissions(playlist.getReposPath()));
        groupDescriptionItem.setUriBuilder(new UriBuilder
                (playlist.getUid(), "playlist"));
        // The manager refresh runs before setCollectionFlags, as in the other playlist-based group
        // builders, so the category is applied to this object afterwards.
        updateGroupDescriptionItemIfNeeded(groupDescriptionItem);
        setCollectionFlags(playlist, groupDescriptionItem);
        return groupDescriptionItem;
    }

    /**
     * Minimal song item for a bare path: the path becomes the id and the author is empty. The
     * userId argument goes into the repository name and the reposName argument into the title. No
     * link, size or permission is set.
     */
    public DescriptionItem createSongDescriptionItem(Path filePath, String userId, String reposName) {
        SongDescriptionItem songDescriptionItem = new SongDescriptionItem();
        songDescriptionItem.setIdPathFile(filePath.getPath());
        songDescriptionItem.setAuthor("");
        songDescriptionItem.setRepoName(userId);
        songDescriptionItem.setTitle(reposName);
        return songDescriptionItem;
    }

    /**
     * Builds a song group whose type comes from the query. Name, permissions and audio link can
     * only be filled for a ClientSyncFolderItemSource; for any other source they stay unset and an
     * error is logged. The element count and the found-link flag are set in both cases.
     */
    public DescriptionItem createSongGroupDescriptionItem(FolderItemSource cloudAppElement, QueryDto queryDto) {
        SongGroupsDescriptionItem groupDescriptionItem = new SongGroupsDescriptionItem(queryDto.getTypeOfItem());
        if(cloudAppElement instanceof ClientSyncFolderItemSource) {
            ClientSyncFolderItemSource folderItemSource = (ClientSyncFolderItemSource) cloudAppElement;
            groupDescriptionItem.setCollectionName(folderItemSource.getTitle());
            groupDescriptionItem.setContentPermission(createCPDetails(folderItemSource.getContentPermissions(),
                    folderItemSource.getContentPermissionsDetail()));
            groupDescriptionItem.setLinkItem(getAudioLinkItem(folderItemSource.getContentToken()));
        } else {
            mLog.e(TAG, "The folder item is not an instance of ClientSyncFolderItemSource and therefore the fields" +
                    " 'collectionName', 'contentPermission' and 'linkItem' couldn't be populated. %s" ,cloudAppElement);
        }
        groupDescriptionItem.setNumberOfElements(cloudAppElement.getCount());
        groupDescriptionItem.setLinkFound(true);
        updateGroupDescriptionItemIfNeeded(groupDescriptionItem);
        return groupDescriptionItem;
    }

    /**
     * Same minimal shape as the path-based song builder, for pictures.
     */
    public DescriptionItem createPictureDescriptionItem(Path filePath, String userId, String reposName) {
        PictureDescriptionItem pictureDescriptionItem = new PictureDescriptionItem();
        pictureDescriptionItem.setIdPathFile(filePath.getPath());
        pictureDescriptionItem.setAuthor("");
        pictureDescriptionItem.setRepoName(userId);
        pictureDescriptionItem.setTitle(reposName);
        return pictureDescriptionItem;
    }

    /**
     * Same minimal shape as the path-based song builder, for movies.
     */
    public DescriptionItem createMovieDescriptionItem(Path filePath, String userId, String reposName) {
        MovieDescriptionItem movieDescriptionItem = new MovieDescriptionItem();
        movieDescriptionItem.setIdPathFile(filePath.getPath());
        movieDescriptionItem.setAuthor("");
        movieDescriptionItem.setRepoName(userId);
        movieDescriptionItem.setTitle(reposName);
        return movieDescriptionItem;
    }

    /**
     * Supplies content permissions for repository paths and story identifiers for individual
     * files.
     */
    private final CloudAppSearchQueryResultHelper searchQueryResultHelper;
    /**
     * Remote lookup used to fetch a file node for the favorite flag and for the capture-date
     * fallback.
     */
    private final CloudAppRemoteFileManager mRemoteFileManager;
    /**
     * Used here only to URI-encode shared element URIs for the share download URL.
     */
    private final CloudAppConverter mConverter;

    /**
     * Collaborators shared with the base class are passed up to it; the rest are kept in this
     * class. The remote file manager injected is the one bound under the name "sync".
     */
    @Inject
    public CloudAppRemoteDescriptionFactory(GroupDescriptionItemManager GDIManager, ApiConfigManager apiConfigManager, Log oLogger,
                                            CloudAppConverter converter, AssetScannerUtil assetScannerUtil,
                                            AuthenticationManager authenticationManager, TypeRecognized typeRecognized,
                                            CloudAppSearchQueryResultHelper dvSearchQueryResultHelper,
                                            @Named("sync") CloudAppRemoteFileManager remoteFileManager, LinkBuilder linkBuilder,
                                            Provider<CloudAppFeatureManager> featureManagerProvider,
                                            LocalFileManager localFileManager) {
        super(apiConfigManager, oLogger, assetScannerUtil, authenticationManager, typeRecognized, linkBuilder, localFileManager);
        mConverter = converter;
        mRemoteFileManager = remoteFileManager;
        searchQueryResultHelper = dvSearchQueryResultHelper;
        mGDIManager = GDIManager;
        this.featureManagerProvider = featureManagerProvider;
    }

    /**
     * Combines a permission string and its detail into one ContentPermission; both setters are
     * given mLog.
     */
    private ContentPermission createCPDetails(String permission, String detail) {
        ContentPermission contentPermission = new ContentPermission();
        contentPermission.setPermission(permission, mLog);
        contentPermission.setDetail(detail, mLog);
        return contentPermission;
    }

    /**
     * getNotExcludeAlternates, called with the share flag, decides whether the item gets a direct
     * id and URI or builders that derive them later. Throws ModelException when the favorite
     * lookup fails.
     */
    private void fillCommonProp(DescriptionItem descriptionItem, PlaylistElement playlistElement) throws ModelException {
        if (getNotExcludeAlternates(playlistElement.isShare())) {
            // An element without an id falls back to "uri=" followed by its URI, e.g. URI "x"
            // gives "uri=x".
            descriptionItem.setIdPathFile(TextUtils.isEmpty(playlistElement.getId()) ? "uri=" + playlistElement.getUri()
                    : playlistElement.getId());
        } else {
            descriptionItem.setIdUrlBuilder(getIdUrlBuilder(playlistElement));
        }
        if (getNotExcludeAlternates(playlistElement.isShare())) {
            descriptionItem.setUri(playlistElement.getUri());
        } else {
            // Builder addressed by group UID and filename as a "playlistItem".
            descriptionItem.setUriBuilder(new UriBuilder(playlistElement.getGroupUid(), playlistElement.getFilename(), "playlistItem"));
        }
        descriptionItem.setContentType(new ContentType(playlistElement.getMimeType(), playlistElement.getSize()));
        descriptionItem.setExtension(playlistElement.getExtension());
        descriptionItem.setSize(playlistElement.getSize());
        descriptionItem.setContentToken(playlistElement.getContentToken());
        descriptionItem.setRepoName(playlistElement.getRepoName());
        descriptionItem.setFileName(playlistElement.getFilename());
        descriptionItem.setIdPathFile(playlistElement.getId());
        descriptionItem.setCiComplete(playlistElement.getCiComplete());
        descriptionItem.setGroupUID(playlistElement.getGroupUid());
        descriptionItem.setParentFolderPath(playlistElement.getParentPath());
        descriptionItem.setShareUid(playlistElement.getShareUid());
        descriptionItem.setServer(playlistElement.getServer());
        descriptionItem.setDvServer(playlistElement.getDvServer());
        descriptionItem.setChecksum(playlistElement.getChecksum());
        descriptionItem.setRepoName(playlistElement.getRepoName());
        // For shares, the download URL is built from the server and the encoded URI with every "/"
        // left after encoding replaced by "%2F". Own content is addressed by the signed-in user's
        // UID, repository, parent path and filename.
        descriptionItem.setDownloadUrlBuilder(playlistElement.isShare() ? new SharePlaylistDownloadUrlBuilder(playlistElement.getServer(), mConverter.encodeURIComponent(playlistElement.getUri()).replaceAll("/", "%2F")) :
                new DownloadUrlBuilder(mAuthenticationManager.getUserUid(), playlistElement.getRepoName(), playlistElement.getParentPath(), playlistElement.getFilename()));
        // Last step, because it issues a remote lookup and may throw.
        fillFavorite(descriptionItem, playlistElement);
    }

    /**
     * Asks the remote file manager for the node at parent path plus filename in the element's
     * repository and copies its favorite flag. With no parent path no request is made, and a null
     * node leaves the flag untouched. A ModelException from the lookup propagates to the caller.
     */
    private void fillFavorite(DescriptionItem descriptionItem, PlaylistElement playlistElement) throws ModelException {
        ItemRepositoryQueryImpl query = new ItemRepositoryQueryImpl();
        query.setName(playlistElement.getRepoName());
        FileDetailQueryParameters fileDetailQueryParameters = new FileDetailQueryParameters();
        String path = playlistElement.getParentPath();
        if (playlistElement.getParentPath() != null) {
            // The two branches differ only in whether the parent path already ends with "/"; the
            // filename is appended to the result in both.
            if (!playlistElement.getParentPath().endsWith("/")) {
                path = a_2.z(a_2.m(path, "/")).append(playlistElement.getFilename()).toString();
            } else {
                path = a_2.z(path).append(playlistElement.getFilename()).toString();
            }
            // The joined path is the only entry in the query's branch list, so at most one node is
            // requested.
            fileDetailQueryParameters.getListOfBranches().add(new Path(path));
            final FileNode node = mRemoteFileManager.get(query.getName(),
                    fileDetailQueryParameters.getHeaderXTrans(), fileDetailQueryParameters.getListOfBranches());
            if (node != null) {
                descriptionItem.setFavorite(node.isFavorite());
            }
        }
    }

    /**
     * Title fallback: only a null or empty title is replaced by the filename.
     */
    private void fillNull(DescriptionItem descriptionItem, PlaylistElement playlistElement) {
        if (descriptionItem.getTitle() == null || descriptionItem.getTitle().isEmpty()) {
            descriptionItem.setTitle(playlistElement.getFilename());
        }
    }

    /**
     * Sets author, title and capture date from the element, may refine the date through a remote
     * lookup, and then attaches the element's permission and its detail.
     */
    private void fillSystemAttrib(DescriptionItem descriptionItem, PlaylistElement playlistElement) {
        descriptionItem.setAuthor(playlistElement.getArtist());
        descriptionItem.setTitle(playlistElement.getTitle());
        descriptionItem.setCaptureDate(playlistElement.getCreationDate());
        // Issues a remote lookup; failures are logged and swallowed inside, so this step never
        // throws ModelException.
        fillCreationDateIfNull(playlistElement, descriptionItem);
        ContentPermission contentPermission = new ContentPermission();
        contentPermission.setPermission(playlistElement.getContentPermission(), mLog);
        contentPermission.setDetail(playlistElement.getContentPermissionDetail(), mLog);
        descriptionItem.setContentPermission(contentPermission);
    }

    /**
     * Assembles the id URL from the API configuration (server address plus user, repository and
     * file URI parts), the signed-in user's UID and the element's repository, parent path and
     * filename.
     */
    private IdUrlBuilder getIdUrlBuilder(PlaylistElement playlistElement) {
        return new IdUrlBuilder(mApiConfigManager.getDvAddr(), mApiConfigManager.getUriUser(),
                mApiConfigManager.getUriRepository(), mApiConfigManager.getFileFile(), mAuthenticationManager.getUserUid(),
                playlistElement.getRepoName(), playlistElement.getParentPath(), playlistElement.getFilename());
    }

    /**
     * Story identifier keyed by repository, parent path and filename, as returned by the
     * search-result helper.
     */
    private String getSAIDOfElementFromDB(PlaylistElement element) {
        return searchQueryResultHelper.getSmartAlbumIdentifier(element.getRepoName(), element.getParentPath(), element.getFilename());

    }

    /**
     * Share nodes get a shared audio link from media server and token; others use the base
     * implementation. The image and video overrides below follow the same rule.
     */
    @Override
    public AudioLinkItem createAudioLinkItem(FileNode resp) {
        return resp.isShare() ? new SharedAudioLinkItem(resp.getMediaServer(), resp.getContentToken(),
                mThumbnailWidth, mThumbnailHeight) : super.createAudioLinkItem(resp);
    }

    /**
     * Delegates to the base class and marks the result private when the local DAO is the
     * private-folder cache database; any other DAO leaves the flag as the base class set it.
     */
    @Override
    public DescriptionItem createDescription(FileNode fileNode, boolean isShare, LocalFileDao localFileDao) {
        DescriptionItem descriptionItem = super.createDescription(fileNode, isShare, localFileDao);
        if (localFileDao instanceof PrivateFolderLocalCacheDatabase) {
            descriptionItem.setPrivateItem(true);
        }
        return descriptionItem;
    }

    /**
     * Builds a folder item from a folder node; the constructor receives 1 and the current prefix
     * flag from the feature manager.
     */
    public DescriptionItem createFolderDescriptionItem(FolderNode resp) {
        FolderDescriptionItem folderDescriptionItem = new FolderDescriptionItem(1,
                featureManagerProvider.get().isShowMyPrefix());

        // FolderNode overloads of the fill steps, called in the same order as for playlist
        // elements.
        fillCommonProp(folderDescriptionItem, resp, true);
        fillSystemAttrib(folderDescriptionItem, resp);
        fillNull(folderDescriptionItem, resp);
        // This fallback to the node name applies only to a null title, not to an empty one.
        if (folderDescriptionItem.getTitle() == null) {
            folderDescriptionItem.setTitle(resp.getName());
        }
        // A folder without a parent path gets "" instead of null.
        if (resp.getParentPath() != null) {
            folderDescriptionItem.setParentPath(resp.getParentPath().getPath());
        } else {
            // Set the parent path to empty String
            folderDescriptionItem.setParentPath("");
        }
        // Links are scanned in order and the path of the first one whose rel is "folder.list" is
        // kept; without such a link the sub-folder link stays unset.
        if (resp.getLinks() != null && !resp.getLinks().isEmpty()) {
            Iterator<Link> linkIterator = resp.getLinks().iterator();
            while (linkIterator.hasNext()) {
                Link link = linkIterator.next();
                if (SHARE_SUB_FOLDER_LIST.equals(link.getRel())) {
                    folderDescriptionItem.setSubFolderLink(link.getPath());
                    break;
                }
            }
        }
        return folderDescriptionItem;
    }

    /**
     * Like the playlist song group, but as a gallery album that also carries the playlist's client
     * and system attributes.
     */
    public DescriptionItem createGalleryAlbumsDescriptionItem(PlaylistDefinition playlist) {
        GalleryAlbumsDescriptionItem groupDescriptionItem = new GalleryAlbumsDescriptionItem();
        groupDescriptionItem.setCollectionName(playlist.getName());
        groupDescriptionItem.setNumberOfElements(playlist.getValidPathCount());
        groupDescriptionItem.setGroupUID(playlist.getUid());
        groupDescriptionItem.setCreationDate(playlist.getCreationDate());
        groupDescriptionItem.setReposPath(playlist.getReposPath());
        groupDescriptionItem.setContentPermission
                (searchQueryResultHelper.getContentPermissions(playlist.getReposPath()));
        groupDescriptionItem.setUriBuilder(new UriBuilder(playlist.getUid(), "playlist"));
        groupDescriptionItem.setClientAttributes(playlist.getClientAttributes());
        groupDescriptionItem.setSystemAttribute(playlist.getSystemAttributes());
        updateGroupDescriptionItemIfNeeded(groupDescriptionItem);
        setCollectionFlags(playlist, groupDescriptionItem);
        return groupDescriptionItem;
    }

    @Override
    public ImageLinkItem createImageLinkItem(FileNode resp) {
        return resp.isShare() ? new SharedImageLinkItem(resp.getMediaServer(), resp.getContentToken(),
                mThumbnailWidth, mThumbnailHeight) : super.createImageLinkItem(resp);
    }

    /**
     * Picture album group built from a playlist the same way as the song group, without the
     * attribute copies.
     */
    public DescriptionItem createPictureAlbumsDescriptionItem(PlaylistDefinition playlist) {
        PictureAlbumsDescriptionItem groupDescriptionItem = new PictureAlbumsDescriptionItem();
        groupDescriptionItem.setCollectionName(playlist.getName());
        groupDescriptionItem.setNumberOfElements(playlist.getValidPathCount());
        groupDescriptionItem.setGroupUID(playlist.getUid());
        groupDescriptionItem.setCreationDate(playlist.getCreationDate());
        groupDescriptionItem.setReposPath(playlist.getReposPath());
        groupDescriptionItem.setContentPermission
                (searchQueryResultHelper.getContentPermissions(playlist.getReposPath()));
        groupDescriptionItem.setUriBuilder(new UriBuilder(playlist.getUid(), "playlist"));
        updateGroupDescriptionItemIfNeeded(groupDescriptionItem);
        setCollectionFlags(playlist, groupDescriptionItem);
        return groupDescriptionItem;
    }

    /**
     * Video collection group built from a playlist the same way as the picture album group.
     */
    public DescriptionItem createVideoCollectionDescriptionItem(PlaylistDefinition playlist) {
        VideoCollectionsDescriptionItem groupDescriptionItem = new VideoCollectionsDescriptionItem();
        groupDescriptionItem.setCollectionName(playlist.getName());
        groupDescriptionItem.setNumberOfElements(playlist.getValidPathCount());
        groupDescriptionItem.setGroupUID(playlist.getUid());
        groupDescriptionItem.setCreationDate(playlist.getCreationDate());
        groupDescriptionItem.setReposPath(playlist.getReposPath());
        groupDescriptionItem.setContentPermission
                (searchQueryResultHelper.getContentPermissions(playlist.getReposPath()));
        groupDescriptionItem.setUriBuilder(new UriBuilder(playlist.getUid(), "playlist"));
        updateGroupDescriptionItemIfNeeded(groupDescriptionItem);
        setCollectionFlags(playlist, groupDescriptionItem);
        return groupDescriptionItem;
    }

    @Override
    public VideoLinkItem createVideoLinkItem(FileNode resp) {
        return resp.isShare() ? new SharedVideoLinkItem(resp.getMediaServer(), resp.getContentToken(),
                mThumbnailWidth, mThumbnailHeight) : super.createVideoLinkItem(resp);
    }

    /**
     * Fetches the file node at parent path plus filename and copies its capture date onto the
     * item. No parent path means no request; a ModelException is logged and treated like a missing
     * node, so this method does not throw it.
     */
    public void fillCreationDateIfNull(PlaylistElement playlistElement, DescriptionItem descriptionItem) {
        ItemRepositoryQueryImpl query = new ItemRepositoryQueryImpl();
        query.setName(playlistElement.getRepoName());
        FileDetailQueryParameters fileDetailQueryParameters = new FileDetailQueryParameters();
        String path = playlistElement.getParentPath();
        if (playlistElement.getParentPath() != null) {
            if (!playlistElement.getParentPath().endsWith("/")) {
                path = a_2.z(a_2.m(path, "/")).append(playlistElement.getFilename()).toString();
            } else {
                path = a_2.z(path).append(playlistElement.getFilename()).toString();
            }
            fileDetailQueryParameters.getListOfBranches().add(new Path(path));
            FileNode fileNode = null;
            try {
                fileNode = mRemoteFileManager.get(query.getName(),
                        fileDetailQueryParameters.getHeaderXTrans(), fileDetailQueryParameters.getListOfBranches());
            } catch (ModelException e) {
                mLog.e(TAG, "ModelException: " + e);
            }
            // Copies only when a node was found and the item's creation date is still null.
            if (fileNode != null && descriptionItem.getCreationDate() == null) {
                descriptionItem.setCaptureDate(fileNode.getCaptureDate());
            }
        }
    }

    @Override
    @NonNull
    public AudioLinkItem getAudioLinkItem(String contentToken) {
        return super.getAudioLinkItem(contentToken);
    }

    @Override
    @NonNull
    public ImageLinkItem getImageLinkItem(String contentToken) {
        return super.getImageLinkItem(contentToken);
    }

    @Override
    @NonNull
    public VideoLinkItem getVideoLinkItem(String contentToken) {
        return super.getVideoLinkItem(contentToken);
    }

    /**
     * Maps the playlist's "Category" system attribute case-insensitively to a collection category:
     * "SmartAlbum" to 1, "StoryAlbum" to 2, and any other value, null included, to 0, so
     * "smartalbum" also gives 1. With a null or empty map or no "Category" key the category is
     * left unchanged.
     */
    public void setCollectionFlags(PlaylistDefinition playlist, GroupDescriptionItem groupDescriptionItem) {
        Map<String, String> systemAttributeMap = playlist.getSystemAttributes();
        if (systemAttributeMap != null && !systemAttributeMap.isEmpty()) {
            if (systemAttributeMap.containsKey("Category")) {
                String category = systemAttributeMap.get("Category");
                if ("SmartAlbum".equalsIgnoreCase(category)) {
                    groupDescriptionItem.setCollectionCategory(1);
                } else if ("StoryAlbum".equalsIgnoreCase(category)) {
                    groupDescriptionItem.setCollectionCategory(2);
                } else {
                    groupDescriptionItem.setCollectionCategory(0);
                }
            }

        }
    }

    /**
     * Replaces the manager's entry only when the item yields a non-null key that the manager
     * already holds; items not yet known to the manager are not added here.
     */
    public void updateGroupDescriptionItemIfNeeded(GroupDescriptionItem groupDescriptionItem) {
        String key = mGDIManager.getKeyOfGroupDescriptionItem(groupDescriptionItem);
        if (key != null && mGDIManager.containsGroupDescriptionItem(key)) {
            mGDIManager.addGroupDescritionItem(key, groupDescriptionItem);
        }
    }
}
