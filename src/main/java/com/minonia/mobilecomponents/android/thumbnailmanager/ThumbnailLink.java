package com.minonia.mobilecomponents.android.thumbnailmanager;

import com.minonia.salt.LinkBuilder;

/** Interface for thumbnail links */
public interface ThumbnailLink {

    /** Obtain the preview link */
    String getPreviewLink(LinkBuilder linkBuilder, int width, int height);

    /** Obtain the thumbnail link without any resizing */
    String getThumbnailLink(LinkBuilder linkBuilder);

    /** Obtain the thumbnail link with specified resize dimensions */
    String getThumbnailLink(LinkBuilder linkBuilder, int width, int height);

    /** Obtain the thumbnail link to be cast with specific dimensions */
    String getThumbnailCastLink(
        LinkBuilder linkBuilder,
        int width,
        int height,
        boolean cropToFit,
        String rotation);

    /** Returns true if the link is valid */
    boolean isValid();

    /**
     * Implementations are expected to compare links by value.
     */
    boolean equals(Object other);
}
