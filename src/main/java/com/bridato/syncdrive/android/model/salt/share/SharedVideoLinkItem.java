/*
 * Video link item for shared content. It holds a ShareLinkItem created from the same id, etag,
 * rotation and size, and forwards validity, equality and thumbnail link building to it.
 */
package com.bridato.syncdrive.android.model.salt.share;

import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.bridato.syncdrive.android.model.gui.description.dto.ShareLinkItem;
import com.bridato.syncdrive.android.model.salt.VideoLinkItem;
import com.minonia.salt.LinkBuilder;

public class SharedVideoLinkItem extends VideoLinkItem {

    private static final long serialVersionUID = 1L;

    public ShareLinkItem shareLinkItem;

    public SharedVideoLinkItem(String id,
                               String etag,
                               int rotation,
                               int expectedSize) {
        super(etag, rotation, expectedSize);

        // The id is stored only in shareLinkItem, because the superclass constructor has no id
        // parameter. The media type is fixed to VIDEO.
        shareLinkItem = new ShareLinkItem(id, etag, rotation, expectedSize, LinkItem.MediaType.VIDEO);
    }

    @Override
    public boolean isValid() {
        return shareLinkItem.isValid();
    }

    @Override
    public boolean equals(Object object) {
        // The argument is compared with shareLinkItem, not with this object, so
        // ShareLinkItem.equals decides the result.
        return shareLinkItem.equals(object);
    }

    @Override
    public String getThumbnailLink(LinkBuilder linkBuilder, int width, int height) {
        return shareLinkItem.getThumbnailLink(linkBuilder, width, height);
    }
}
