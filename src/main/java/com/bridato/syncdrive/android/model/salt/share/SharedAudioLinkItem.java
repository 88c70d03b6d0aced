/*
 * Audio link item for shared content. It keeps a parallel ShareLinkItem built from the same id,
 * etag, rotation and size, and sends thumbnail requests to it instead of using the inherited
 * logic.
 */
package com.bridato.syncdrive.android.model.salt.share;

import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.bridato.syncdrive.android.model.gui.description.dto.ShareLinkItem;
import com.bridato.syncdrive.android.model.salt.AudioLinkItem;
import com.minonia.salt.LinkBuilder;

public class SharedAudioLinkItem extends AudioLinkItem {

    private static final long serialVersionUID = 1L;

    public ShareLinkItem shareLinkItem;

    public SharedAudioLinkItem(String id,
                               String etag,
                               int rotation,
                               int expectedSize) {
        super(etag, rotation, expectedSize);

        // The id only reaches shareLinkItem, because the superclass constructor takes no id. The
        // media type is fixed to AUDIO.
        shareLinkItem = new ShareLinkItem(id, etag, rotation, expectedSize, LinkItem.MediaType.AUDIO);
    }

    @Override
    public String getThumbnailLink(LinkBuilder linkBuilder,
                                   int width,
                                   int height) {
        // Width and height are passed through unchanged.
        return shareLinkItem.getThumbnailLink(linkBuilder, width, height);
    }
}
