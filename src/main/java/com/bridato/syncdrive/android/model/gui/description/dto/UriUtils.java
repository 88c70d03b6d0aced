/*
 * Builds a URI for a UriBuilder and stores it on that builder. The builder's type picks the
 * scheme: playlist, playlist item, file or folder. Names and paths pass through the converter's
 * encodeURIComponent, while the uid is inserted as it is.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.util.CloudAppConverter;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UriUtils {

    public static final String URI_TYPE_PLAYLIST = "playlist";

    public static final String URI_TYPE_PLAYLIST_ITEM = "playlistItem";

    private static final String SCHEME_PLAYLIST = "dv-playlist://";

    private static final String SCHEME_PLAYLIST_FILE = "dv-playlist-file://";

    private static final String SCHEME_FOLDER = "dv-folder://";

    private static final String SCHEME_FILE = "dv-file://";

    private final CloudAppConverter converter;

    @Inject
    public UriUtils(CloudAppConverter converter) {
        this.converter = converter;
    }

    public String getUri(UriBuilder uriBuilder) {
        // A URI already on the builder is returned unchanged, so changing the builder's fields
        // afterwards does not rebuild it.
        if (uriBuilder.mUri == null) {
            if (URI_TYPE_PLAYLIST.equals(uriBuilder.mUriType)) {
                uriBuilder.mUri = SCHEME_PLAYLIST + uriBuilder.mUid;
            } else if (URI_TYPE_PLAYLIST_ITEM.equals(uriBuilder.mUriType)) {
                // The uid and the encoded name are joined by a plain slash, which sits outside the
                // encoded part.
                uriBuilder.mUri = SCHEME_PLAYLIST_FILE + uriBuilder.mUid + "/"
                        + converter.encodeURIComponent(uriBuilder.mName);
            } else if ("file".equals(uriBuilder.mUriType)) {
                // Repository, parent path, "/" and name are joined first and encoded as a single
                // string; with "r", "/p" and "n" the encoded input is "r/p/n".
                uriBuilder.mUri = SCHEME_FILE + uriBuilder.mUid + ":"
                        + converter.encodeURIComponent(uriBuilder.mRepository + uriBuilder.mParentPath + "/" + uriBuilder.mName);
            } else if ("folder".equals(uriBuilder.mUriType)) {
                uriBuilder.mUri = SCHEME_FOLDER + uriBuilder.mUid + ":"
                        + converter.encodeURIComponent(uriBuilder.mRepository + uriBuilder.mParentPath + "/" + uriBuilder.mName);
            }
        }

        // An unrecognised or null type leaves mUri null, and null is returned.
        return uriBuilder.mUri;
    }

}
