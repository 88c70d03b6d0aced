/*
 * Describes a video collection group. It equals only another video collection with the same group
 * UID, and it is displayed under its collection name. It reports the type VIDEO_PLAYLIST, the key
 * "video" and class code 64, and accepts both kinds of visitor.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.visitor.CloudAppDescriptionVisitor;
import com.bridato.syncdrive.android.model.visitor.DescriptionVisitor;

public class VideoCollectionsDescriptionItem extends GroupDescriptionItem {

    private static final long serialVersionUID = 1L;

    @Override
    public boolean equals(final Object pObject) {
        if (pObject instanceof VideoCollectionsDescriptionItem) {
            VideoCollectionsDescriptionItem videoCollections = (VideoCollectionsDescriptionItem) pObject;
            // This item's group UID must be set before equals is called, or the call throws
            // NullPointerException; when the other item's UID is null the result is false.
            return mGroupUid.equals(videoCollections.getGroupUID());
        }

        // Any other type, including other group items, is never equal.
        return false;
    }
    
    @Override
    public String getDisplayedTitle() {
        return getCollectionName();
    }
    
    @Override
    public GroupDescriptionItemType getGroupDescriptionItemType() {
        return GroupDescriptionItemType.VIDEO_PLAYLIST;
    }
    
    @Override
    public String getKeyOfGroupDescriptionItemType() {
        return "video";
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

    @Override
    public long getDataClassType() {
        // Constant class code for video collections; songs report 16.
        return 64L;
    }
}
