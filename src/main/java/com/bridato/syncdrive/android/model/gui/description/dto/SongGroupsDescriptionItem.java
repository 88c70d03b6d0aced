/*
 * Describes a music group whose kind is a type string fixed at construction. Equality prefers the
 * group UID, then the collection name, and otherwise falls back to the base class. Album art comes
 * from the inherited link item's thumbnail when there is one, optionally resized to the configured
 * icon size, or else from a stored path. It is displayed under its collection name and accepts
 * both kinds of visitor.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.visitor.CloudAppDescriptionVisitor;
import com.bridato.syncdrive.android.model.visitor.DescriptionVisitor;
import com.minonia.salt.LinkBuilder;

public class SongGroupsDescriptionItem extends GroupDescriptionItem {
    private static final long serialVersionUID = 1L;

    private String mAlbumArtPath;
    /**
     * Set only in the constructor; isPlaylists and getTypeOfItem read it.
     */
    private final String mTypeOfItem;
    /**
     * Public, so callers may set it directly as well as through setFavItemType.
     */
    public boolean isFavItemType;

    public SongGroupsDescriptionItem(String pTypeOfItem) {
        mTypeOfItem = pTypeOfItem;
    }

    @Override
    public boolean equals(final Object pObject) {
        if (pObject instanceof SongGroupsDescriptionItem) {
            SongGroupsDescriptionItem songGroupsDescriptionItem = (SongGroupsDescriptionItem) pObject;
            // UIDs decide only when both sides have one; with both "g1", the items are equal
            // whatever their names.
            if (!TextUtils.isEmpty(getGroupUID()) && !TextUtils.isEmpty(songGroupsDescriptionItem.getGroupUID())) {
                return getGroupUID().equals(songGroupsDescriptionItem.getGroupUID());
            }
            // Reached when either UID is empty; for example, with a UID on this side only and both
            // named "Rock", the result is true.
            if (!TextUtils.isEmpty(getCollectionName()) && !TextUtils.isEmpty(songGroupsDescriptionItem.getCollectionName())) {
                return getCollectionName().equals(songGroupsDescriptionItem.getCollectionName());
            }

            // When neither pair is complete on both sides, the base class decides.
            return super.equals(pObject);
        }
        return false;
    }

    @Override
    public String getDisplayedTitle() {
        return getCollectionName();
    }

    public boolean isPlaylists() {
        // Genre groups also count as playlists for callers of this check.
        return ("PLAYLISTS".equals(mTypeOfItem) || "GENRES".equals(mTypeOfItem));
    }

    public void setAlbumArtPath(final String pAlbumArtPath) {
        mAlbumArtPath = pAlbumArtPath;
    }

    public String getAlbumArtPath(LinkBuilder linkBuilder, ApiConfigManager apiExceptionManager, boolean needsResize) {
        // When a link item is present it takes priority over mAlbumArtPath, even if that path was
        // set.
        if (linkItem != null) {
            if (needsResize) {
                // The configured icon size is used for both width and height, so the requested
                // thumbnail is square.
                return linkItem.getThumbnailLink(linkBuilder, apiExceptionManager.getAlbumArtIconSize(), apiExceptionManager.getAlbumArtIconSize());
            } else {
                // Without resizing, the link item picks its own size; a ShareLinkItem, for
                // example, uses its stored width and height.
                return linkItem.getThumbnailLink(linkBuilder);
            }
        }
        // Null when no link item exists and setAlbumArtPath was never called.
        return mAlbumArtPath;
    }

    @Override
    public GroupDescriptionItemType getGroupDescriptionItemType() {
        // Always MUSIC_PLAYLIST, whatever mTypeOfItem holds.
        return GroupDescriptionItemType.MUSIC_PLAYLIST;
    }

    @Override
    public String getKeyOfGroupDescriptionItemType() {
        return "music";
    }

    @Override
    public int getNumberOfElements() {
        return mNumberOfElements;
    }

    @Override
    public void setGroupUID(final String pGroupUid) {
        mGroupUid = pGroupUid;
    }

    @Override
    public void setNumberOfElements(final int pNumberOfElements) {
        mNumberOfElements = pNumberOfElements;
    }

    @Override
    public void acceptVisitor(DescriptionVisitor visitor) {
        visitor.visit(this);

    }

    @Override
    public void acceptVisitor(CloudAppDescriptionVisitor visitor) {
        visitor.visit(this);
    }

    public String getTypeOfItem() {
        return mTypeOfItem;
    }

    public void setFavItemType(boolean pFavItemType) {
        isFavItemType = pFavItemType;
    }
}
