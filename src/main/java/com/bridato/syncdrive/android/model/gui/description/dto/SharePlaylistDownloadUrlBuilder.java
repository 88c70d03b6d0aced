/*
 * Builds a playlist content URL from a stored href and URI, ignoring the configuration, content
 * type and action it is given.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

public class SharePlaylistDownloadUrlBuilder extends DownloadUrlBuilder {

    private static final long serialVersionUID = 1L;

    private static final String CONTENT_PATH = "/playlist/content?uri=";

    private String mUri;

    private String mHref;

    public SharePlaylistDownloadUrlBuilder(String pHref, String pUri) {
        // The base receives nulls; the override below reads none of the base state.
        super(null, null, null, null);
        mUri = pUri;
        mHref = pHref;
    }

    @Override
    public String getDownloadUrl(ApiConfigManager apiConfigManager, String contentType, String action) {
        // With href "h" and uri "u" the result is "h/playlist/content?uri=u"; both values are
        // joined exactly as given.
        return mHref + CONTENT_PATH + mUri;
    }
}
