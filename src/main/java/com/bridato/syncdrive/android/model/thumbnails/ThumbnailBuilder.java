package com.bridato.syncdrive.android.model.thumbnails;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.bridato.syncdrive.android.model.salt.ImageLinkItem;
import com.bridato.syncdrive.android.model.salt.VideoLinkItem;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl;
import com.minonia.salt.LinkBuilder;
import com.minonia.salt.util.QueryParameters;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Single shared instance; holds only injected collaborators, so every method reads config and
 * tokens fresh per call.
 */
@Singleton
public class ThumbnailBuilder {

    protected final LocalFileDao localFileDao;
    protected final LinkBuilder linkBuilder;

    private final AuthenticationManager authenticationManager;
    private final ApiConfigManager apiConfigManager;

    @Inject
    public ThumbnailBuilder(LocalFileDao localFileDao, ApiConfigManager apiConfigManager,
                            final AuthenticationManager authenticationManager, LinkBuilder linkBuilder) {
        this.localFileDao = localFileDao;
        this.apiConfigManager = apiConfigManager;
        this.authenticationManager = authenticationManager;
        this.linkBuilder = linkBuilder;
    }

    /**
     * get a LinkItem which defines link to get a server thumbnail
     * @param resourceId resourceId of the resource
     * @return LinkItem to able to perform request on servers
     */
    public LinkItem getImageLinkItem(String resourceId) {
        // Size comes from cloud thumbnail width and height config, read at call time rather than
        // at construction.
        return new ImageLinkItem(resourceId, apiConfigManager.getCloudThumbnailWidth(),
                apiConfigManager.getCloudThumbnailHeight());
    }

    /**
     * get the thumbnail uri for a specific path.
     * If the thumbnail is available locally, the local uri is returned otherwise the remote uri is returned.
     * @param path the ressource local path
     * @param resourceId resourceId of the resource
     * @param type type of the item, 1 for image or 3 for video
     * @param albumArt flag to indicate is it's an album art, we ignore pivot in the query parameters.
     * @return the thumbnail uri
     */
    public String getThumbNailUri(String path, String resourceId, int type, boolean albumArt) {
        // Stays null when path is null or type is neither 1 nor 3; callers must handle a null
        // result.
        String thumbnailUri = null;
        if (path != null) {
            String key = null;
            LinkItem linkItem = null;
            // Only types 1 (image) and 3 (video) produce a key and link item; any other type
            // leaves key null and skips the lookup.
            if (1 == type) {
                key = ThumbnailCacheManagerImpl.ValueLoadRequest.buildKey(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE);
                linkItem = getImageLinkItem(resourceId);
            } else if (3 == type) {
                key = ThumbnailCacheManagerImpl.ValueLoadRequest.buildKey(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.VIDEO);
                linkItem = getVideoLinkItem(resourceId);
            }
            if (key != null) {
                // Under scoped external storage the local cache lookup is skipped, so the remote
                // link is always built.
                if (!isExternalStorageScoped()) {
                    thumbnailUri = localFileDao.getLocalFilePath(key, path, false).getPath();
                }
                // Falls through to the remote link when the local path is null or empty, as well
                // as when the lookup was skipped.
                if (TextUtils.isEmpty(thumbnailUri)) {
                    // A short-lived token is fetched on every call, so the returned link carries a
                    // token that expires; do not cache the link itself.
                    QueryParameters.addAccessToken(linkItem.getParameters(), authenticationManager.getShortLivedToken());
                    if (albumArt) {
                        // URL parameter to denote that we want album art (not thumbnail)
                        QueryParameters.addIgnorePivot(linkItem.getParameters(), true);
                        //Create the album art uri
                        thumbnailUri = linkItem.getThumbnailLink(linkBuilder, apiConfigManager.getAlbumArtIconSize(),
                                apiConfigManager.getAlbumArtIconSize());
                    } else {
                        //Create thumbnail uri
                        thumbnailUri = linkItem.getThumbnailLink(linkBuilder);
                    }
                }
            }
        }
        return thumbnailUri;
    }

    /**
     * get a LinkItem which defines link to get a server video thumbnail
     * @param resourceId resourceId of the resource
     * @return LinkItem to able to perform request on servers
     */
    public LinkItem getVideoLinkItem(String resourceId) {
        // Same configured width and height as the image link; only the link item type differs.
        return new VideoLinkItem(resourceId, apiConfigManager.getCloudThumbnailWidth(), apiConfigManager.getCloudThumbnailHeight());
    }

    /**
     * Public so it can be overridden, letting the local-versus-remote choice be driven without the
     * static helper.
     */
    public boolean isExternalStorageScoped() {
        return MediaStoreHelper.Companion.isExternalStorageScoped();
    }
}
