package com.bridato.syncdrive.android.model.thumbnails;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItemUtils;
import com.bridato.syncdrive.android.model.salt.ImageLinkItem;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl;
import com.minonia.salt.LinkBuilder;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This class creates the actual path to a thumbnail based on the API configuration in use.
 * <p/>
 */
@Singleton
public class CloudAppThumbnailBuilder extends ThumbnailBuilder {
    private final LinkItemUtils linkItemUtils;

    @Inject
    public CloudAppThumbnailBuilder(LocalFileDao localFileDao, ApiConfigManager apiConfigManager,
                                    AuthenticationManager authenticationManager, LinkBuilder linkBuilder, LinkItemUtils linkItemUtils) {
        super(localFileDao, apiConfigManager, authenticationManager, linkBuilder);
        this.linkItemUtils = linkItemUtils;
    }

    /**
     * Each call builds a new ImageLinkItem; the preview and thumbnail URLs below both derive from
     * it, so a change here affects both.
     */
    public LinkItem createLinkItem(String id, int width, int height) {
        return new ImageLinkItem(id, width, height);
    }

    public String createPreviewUrl(String id, int width, int height) {
        // Preview links go through LinkItemUtils, while thumbnail links go through the item itself
        // with the inherited linkBuilder.
        return linkItemUtils.getPreviewLink(createLinkItem(id, width, height));
    }

    public String createThumbnailUrl(String id, int width, int height) {
        LinkItem item = createLinkItem(id, width, height);
        return item.getThumbnailLink(linkBuilder);
    }

    /**
     * Looks up the cached local file path for the given uri and value type.
     *
     * @param uri
     * @return the local file path, or null if uri is null
     */
    public Path getLocalFilePath(String uri, ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType valueType) {
        // A null uri returns null without touching the DAO; the key depends only on valueType, so
        // the same uri under two value types gives two separate lookups.
        return uri != null
                ? localFileDao.getLocalFilePath(ThumbnailCacheManagerImpl.ValueLoadRequest.buildKey(valueType), uri, false)
                : null;
    }
}
