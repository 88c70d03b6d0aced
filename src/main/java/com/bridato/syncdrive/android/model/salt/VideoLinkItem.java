package com.bridato.syncdrive.android.model.salt;

import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;

/**
 * Link to the video with the given content token, at the given thumbnail size.
 */
public class VideoLinkItem extends LinkItem {

    private static final long serialVersionUID = 1L;

    public VideoLinkItem(String contentToken, int width, int height) {
        super(contentToken, width, height, MediaType.VIDEO);
    }
}
