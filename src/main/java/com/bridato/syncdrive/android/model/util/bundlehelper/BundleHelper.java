/*
 * Builds the Android Bundle that describes a download of one DescriptionItem: its source path,
 * transcoded path, mime type, size, titles, server, item uid and a serializable connection object.
 * The constructor stores an injected ApiConfigManager and BundleFactory. getBundleDownload asks
 * the factory for a new Bundle on every call and fills it from the item, and subclasses build on
 * this method.
 */
package com.bridato.syncdrive.android.model.util.bundlehelper;

import android.os.Bundle;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.mockable.android.os.BundleFactory;

import javax.inject.Inject;

public class BundleHelper implements Constants {
    /**
     * Passed to DescriptionItem.getDownloadUrl so the item can build its download URL.
     */
    protected final ApiConfigManager mApiConfigManager;
    protected final BundleFactory bundleFactory;

    @Inject
    public BundleHelper(ApiConfigManager apiConfigManager, BundleFactory bundleFactory) {
        mApiConfigManager = apiConfigManager;
        this.bundleFactory = bundleFactory;
    }

    /**
     * The "path" key holds the download URL when the item yields one, else its id path.
     * getContentType() is dereferenced twice, so the item must carry a content type.
     */
    public Bundle getBundleDownload(DescriptionItem descriptionItem) {
        final Bundle bundle = bundleFactory.create();
        if (descriptionItem.getDownloadUrl(mApiConfigManager) != null) {
            bundle.putString("path", descriptionItem.getDownloadUrl(mApiConfigManager));
        } else {
            bundle.putString("path", descriptionItem.getIdPathFile());
        }

        String itemType = descriptionItem.getFileType();

        bundle.putString("path_transcoded", descriptionItem.getTranscodedPath());
        bundle.putString("mime_type", descriptionItem.getContentType().getType());
        // The match is on substrings, so any file type that contains "MOVIE" or "PICTURE" gets a
        // content token. A null type gets no token and is stored as null under "item_type".
        if (itemType != null && (itemType.contains("MOVIE") || itemType.contains("PICTURE"))) {
            bundle.putString("content_token", descriptionItem.getContentToken());
        }
        bundle.putString("item_type", itemType);
        bundle.putLong("size", descriptionItem.getContentType().getSize());
        // The title comes from getTitle only for items with a story identifier. Otherwise "title"
        // and "name" both hold the file name.
        if (descriptionItem.getStoryIdentifier() != null) {
            bundle.putString("title", descriptionItem.getTitle());
        } else {
            bundle.putString("title", descriptionItem.getFileName());
        }
        bundle.putString("name", descriptionItem.getFileName());
        bundle.putString("server", descriptionItem.getServer());
        bundle.putString("itemUid", descriptionItem.getItemUid());
        bundle.putSerializable("connection_wrapper", descriptionItem.getMediaImageFactory());
        return bundle;
    }
}
