/*
 * Image link item for shared content. It builds a ShareLinkItem from the same constructor
 * arguments and forwards validity checks, equality and thumbnail link building to it.
 */
package com.bridato.syncdrive.android.model.salt.share;

import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.bridato.syncdrive.android.model.gui.description.dto.ShareLinkItem;
import com.bridato.syncdrive.android.model.salt.ImageLinkItem;
import com.minonia.salt.LinkBuilder;

public class SharedImageLinkItem extends ImageLinkItem {

    private static final long serialVersionUID = 1L;

    public ShareLinkItem shareLinkItem;

    public SharedImageLinkItem(String id,
                               String etag,
                               int rotation,
                               int expectedSize) {
        super(etag, rotation, expectedSize);

        // The id is kept only here, because the superclass takes no id. The media type is fixed to
        // PHOTO.
        shareLinkItem = new ShareLinkItem(id, etag, rotation, expectedSize, LinkItem.MediaType.PHOTO);
    }

    @Override
    public boolean isValid() {
        // The result depends entirely on ShareLinkItem's own rules, not on the inherited check.
        return shareLinkItem.isValid();
    }

    @Override
    public boolean equals(Object object) {
        // The argument is compared against shareLinkItem rather than this object, so the outcome
        // follows ShareLinkItem.equals.
        return shareLinkItem.equals(object);
    }

    @Override
    public String getThumbnailLink(LinkBuilder linkBuilder,
                                   int width,
                                   int height) {
        return shareLinkItem.getThumbnailLink(linkBuilder, width, height);
    }
}
