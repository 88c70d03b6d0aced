/*
 * Computes display and link values for description items from their own fields plus injected
 * helpers: repository paths, thumbnail, preview and cast links, formatted dates and sizes, and
 * thumbnail dimensions. Several getters fill a field on the passed item the first time they are
 * called and return that cached value afterwards, so the item itself holds the state and later
 * calls skip the conversion. Link-based results depend on the item's linkItem; when it is absent,
 * most of these methods return null or the item's stored fallback field. One scoped instance is
 * injected with its five helpers.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import android.graphics.Point;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.salt.VideoLinkItem;
import com.bridato.syncdrive.android.model.util.CloudAppConverter;
import com.bridato.syncdrive.android.model.util.ScreenUtils;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.salt.LinkBuilder;
import com.minonia.syncdrive.android.image.media.MediaImage;
import com.minonia.syncdrive.android.image.util.FileContentMapper;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DescriptionItemUtils {

    private final ScreenUtils screenUtils;
    private final CloudAppConverter converter;
    private final UriUtils uriUtils;
    private final LinkItemUtils linkItemUtils;
    private final ApiConfigManager apiConfigManager;

    @Inject
    public DescriptionItemUtils(ScreenUtils screenUtils,
                                CloudAppConverter converter,
                                UriUtils uriUtils,
                                LinkItemUtils linkItemUtils,
                                ApiConfigManager apiConfigManager) {
        this.screenUtils = screenUtils;
        this.converter = converter;
        this.uriUtils = uriUtils;
        this.linkItemUtils = linkItemUtils;
        this.apiConfigManager = apiConfigManager;
    }

    @Nullable
    public String getAlbumArtPath(SongDescriptionItem songItem) {
        if (songItem.linkItem != null) {
            return songItem.linkItem.getThumbnailLink(linkItemUtils.getLinkBuilder(),
                    apiConfigManager.getAlbumArtIconSize(), apiConfigManager.getAlbumArtIconSize());
        }
        return songItem.mAlbumArtPath; // may not be set
    }

    /**
     * Only video link items can produce a cast link; any other link item, or none, yields null.
     */
    @Nullable
    public String getCastUrl(MovieDescriptionItem movieDescriptionItem,
                                    int width, int height,
                                    String bearerToken) {
        if (movieDescriptionItem.linkItem instanceof VideoLinkItem) {
            return linkItemUtils.getCastLink((VideoLinkItem) movieDescriptionItem.linkItem, width, height, bearerToken);
        }
        return null;
    }


    /**
     * Shortcut for the encoded, colon-separated form of the repository path.
     */
    public String getSingleDescriptionItemRepoPath(DescriptionItem descriptionItem) {
        return getSingleDescriptionItemRepoPath(descriptionItem, true);
    }

    /**
     * Joins repository name, parent folder and file name. With encode, the repository name is
     * followed by a colon: repo "photos", parent path "/2020" and file "a.jpg" give
     * "photos:/2020/a.jpg", and without encode they give "photos/2020/a.jpg". A root parent "/" is
     * special-cased so no double slash appears: "photos:/a.jpg".
     */
    public String getSingleDescriptionItemRepoPath(DescriptionItem descriptionItem, boolean encode) {
        if ("/".equals(descriptionItem.mParentFolderPath)) {
            return descriptionItem.mRepoName + (encode ? ":/" : "/") + descriptionItem.mFileName;
        }
        return descriptionItem.mRepoName + (encode ? ":" : "") + descriptionItem.getParentFolderPath() + "/" + descriptionItem.mFileName;
    }

    /**
     * Formats the creation date once and caches the text on the item; an empty cached string
     * counts as unset, so it is formatted again.
     */
    public String getFormattedCreationDate(DescriptionItem descriptionItem) {
        if (TextUtils.isEmpty(descriptionItem.mFormattedCreationDate)) {
            descriptionItem.mFormattedCreationDate = converter.dateAndTimeToString(descriptionItem.mCreationDate);
        }
        return descriptionItem.mFormattedCreationDate;
    }

    /**
     * Caches the converted size text on the item; only null counts as unset here, so an empty
     * string, once stored, is kept.
     */
    public String getFormattedSize(DescriptionItem descriptionItem) {
        if(descriptionItem.mFormattedSize == null) {
            descriptionItem.mFormattedSize = converter.truncateSize(descriptionItem.mSize).toString();
        }
        return descriptionItem.mFormattedSize;
    }

    public LinkBuilder getLinkBuilder() {
        return linkItemUtils.getLinkBuilder();
    }

    /**
     * Asks the link item for a cast thumbnail link through the shared link builder; null when the
     * item has no link item.
     */
    public String getPreviewCastUrl(DescriptionItem descriptionItem,  int width, int height, boolean fullFrame, String bearerToken) {
        if (descriptionItem.linkItem != null) {
            return descriptionItem.linkItem.getThumbnailCastLink(
                    linkItemUtils.getLinkBuilder(),
                    width,
                    height,
                    fullFrame,
                    bearerToken);
        } else {
            return null;
        }
    }

    /**
     * Same pattern for the plain preview link at the requested size; null without a link item.
     */
    public String getPreviewUrl(DescriptionItem descriptionItem, int width, int height) {
        if (descriptionItem.linkItem != null) {
            return descriptionItem.linkItem.getPreviewLink(linkItemUtils.getLinkBuilder(), width, height);
        } else {
            return null;
        }
    }

    /**
     * Fills the height lazily, with -1 marking it unknown. From the link item, the height is taken
     * when positive, otherwise the width is used; for example, height 0 and width 320 stores 320.
     * Without a link item, the value stays -1.
     */
    public int getThumbnailHeight(DescriptionItem descriptionItem) {
        if (-1 == descriptionItem.mThumbnailHeight) {
            if (descriptionItem.linkItem != null) {
                if ( linkItemUtils.getHeight(descriptionItem.linkItem) > 0) {
                    descriptionItem.mThumbnailHeight = linkItemUtils.getHeight(descriptionItem.linkItem);
                } else {
                    descriptionItem.mThumbnailHeight = linkItemUtils.getWidth(descriptionItem.linkItem);
                }
            }
        }
        return descriptionItem.mThumbnailHeight;
    }

    /**
     * Mirror of getThumbnailHeight: the width when positive, else the height, and -1 is kept when
     * there is no link item.
     */
    public int getThumbnailWidth(DescriptionItem descriptionItem) {
        if (-1 == descriptionItem.mThumbnailWidth) {
            if (descriptionItem.linkItem != null) {
                if (linkItemUtils.getWidth(descriptionItem.linkItem) > 0) {
                    descriptionItem.mThumbnailWidth = linkItemUtils.getWidth(descriptionItem.linkItem);
                } else {
                    descriptionItem.mThumbnailWidth = linkItemUtils.getHeight(descriptionItem.linkItem);
                }
            }
        }
        return descriptionItem.mThumbnailWidth;
    }

    /**
     * Uses the item uid, falling back to the content token when the uid is null or empty.
     */
    public String getUId(DescriptionItem descriptionItem) {
        String id = descriptionItem.getItemUid();
        if (id == null || id.isEmpty()) {
            id = descriptionItem.getContentToken();
        }
        return id;
    }

    /**
     * A uri builder, when present, takes precedence over the stored uri string.
     */
    public String getUri(DescriptionItem descriptionItem) {
        if (descriptionItem.mUriBuilder != null) {
            return uriUtils.getUri(descriptionItem.mUriBuilder);
        } else {
            return descriptionItem.mUri;
        }
    }

    /**
     * Sets the url and both dimensions together; storing -1 for a dimension lets the getters above
     * derive it again from the link item.
     */
    public void setThumbnailUrl(DescriptionItem descriptionItem, String thumb, int width, int height) {
        descriptionItem.mThumbnailUrl = thumb;
        descriptionItem.mThumbnailWidth =  width;
        descriptionItem.mThumbnailHeight = height;
    }

    @NonNull
    public MediaImage toCloudPreviewPhoto(DescriptionItem descriptionItem,
                                          FileContentMapper fileContentMapper) throws Exception {
        // The point is filled by screenUtils and its x and y become the preview width and height.
        Point point = new Point();
        screenUtils.getScreenFullSizeInPortrait(point);
        // getPreviewUrl can return null; the gallery album subclass rejects a null link by
        // throwing.
        return descriptionItem.createMediaImage(descriptionItem.getItemUid(),
                            getPreviewUrl(descriptionItem, point.x, point.y),
                            fileContentMapper, true);
    }

    /**
     * Copies the checksum and content token only when non-empty, so blank values never overwrite
     * known ones; the repository name is copied only when the source is itself a DescriptionItem.
     */
    public void updateFrom(DescriptionItem descriptionItem, @NonNull FolderItem folderItem) {
        if (!TextUtils.isEmpty(folderItem.getChecksum())) {
            descriptionItem.setChecksum(folderItem.getChecksum());
        }
        if (!TextUtils.isEmpty(folderItem.getContentToken())) {
            descriptionItem.setContentToken(folderItem.getContentToken());
        }
        if(folderItem instanceof DescriptionItem) {
            descriptionItem.setRepoName(((DescriptionItem) folderItem).getRepoName());
        }
    }
}
