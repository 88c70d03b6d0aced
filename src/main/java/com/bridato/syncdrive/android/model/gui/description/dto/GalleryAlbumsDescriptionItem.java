/*
 * Gallery album entry of a group listing, identified by its group uid, which drives both equality
 * and id. It keeps a public cached media image that setGroupUID clears whenever the uid changes or
 * is set to or from null. It also carries client and system attribute maps and a loaded flag. Its
 * media image is built from the thumbnail link alone.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.visitor.CloudAppDescriptionVisitor;
import com.bridato.syncdrive.android.model.visitor.DescriptionVisitor;
import com.minonia.syncdrive.android.image.media.MediaImage;
import com.minonia.syncdrive.android.image.util.FileContentMapper;

import java.util.Map;

public class GalleryAlbumsDescriptionItem extends GroupDescriptionItem {

    private static final long serialVersionUID = 1L;

    private Map<String, String> clientAttribute;
    private Map<String, String> systemAttribute;
    private boolean isLoaded;

    /**
     * Cached mediaImage Object associated with related GalleryAlbumsItem
     */
    public MediaImage mediaImage;

    @Override
    public void acceptVisitor(DescriptionVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void acceptVisitor(CloudAppDescriptionVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * Passes the thumbnail link as both link arguments and does not use itemUid; a null link
     * throws, which reaches callers through the declared checked exception.
     */
    @NonNull
    @Override
    public MediaImage createMediaImage(String itemUid, String thumbnailLink, FileContentMapper mapper, boolean useWidgetCache) throws Exception {
        if (thumbnailLink == null) {
            throw new Exception("The thumbnail URL couldn't be created.");
        }
        return mediaImageFactory.create(thumbnailLink, thumbnailLink, mapper, useWidgetCache);
    }

    /**
     * Equality rests on the group uid only, not on title or element count.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof GalleryAlbumsDescriptionItem) {
            GalleryAlbumsDescriptionItem other = (GalleryAlbumsDescriptionItem) o;

            return mGroupUid.equals(other.getGroupUID());
        }

        return false;
    }

    public Map<String, String> getClientAttributes() {
        return this.clientAttribute;
    }

    @Override
    public String getDisplayedTitle() {
        return this.getCollectionName();
    }

    @Override
    public GroupDescriptionItemType getGroupDescriptionItemType() {
        return GroupDescriptionItemType.GALLERY_ALBUM;
    }

    /**
     * Numeric id from the uid's hash code, or -1 when there is no uid.
     */
    @Override
    public long getId() {
        return mGroupUid != null ? mGroupUid.hashCode() : -1;
    }

    @Override
    public String getKeyOfGroupDescriptionItemType() {
        return GroupDescriptionItem.GROUP_TYPE_GALLERY;
    }

    @Override
    public int getNumberOfElements() {
        return mNumberOfElements;
    }

    public Map<String, String> getSystemAttribute() {
        return this.systemAttribute;
    }

    public boolean isLoaded() {
        return this.isLoaded;
    }

    public void setClientAttributes(Map<String, String> clientAttributes) {
        this.clientAttribute = clientAttributes;
    }

    /**
     * Keeps the cached media image only when the old and new uids are both non-null and equal:
     * setting "a" again keeps it, while "b" or null drops it.
     */
    @Override
    public void setGroupUID(String groupUid) {
        if (mGroupUid == null || groupUid == null || !mGroupUid.equals(groupUid)) {
            mediaImage = null;
        }
        mGroupUid = groupUid;
    }

    public void setLoaded(boolean loaded) {
        this.isLoaded = loaded;
    }

    /**
     * Writes the protected count field inherited from GroupDescriptionItem.
     */
    @Override
    public void setNumberOfElements(int numberOfItems) {
        this.mNumberOfElements = numberOfItems;
    }

    public void setSystemAttribute(Map<String, String> systemAttributes) {
        this.systemAttribute = systemAttributes;
    }
}
