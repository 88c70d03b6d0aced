/*
 * Singleton helper that returns the phone storage URI from the injected Storage for a given class;
 * it also holds an asset scanner and a logger passed in at construction.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.net.Uri;

import com.minonia.android.assetscanner.integration.util.AssetScannerUtil;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.Storage;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocalDetailDescriptionFactory {

    private static final String LOG_TAG = "gui.description.local.LocalDetailDescriptionFactory";

    /**
     * Labels for video, image and audio items, public so other classes can use them.
     */
    public static final String VIDEO_ITEM = "video";
    public static final String IMAGE_ITEM = "image";
    public static final String AUDIO_ITEM = "audio";

    private final AssetScannerUtil assetScannerUtil;
    private final Log mLog;
    private final Storage mStorage;

    @Inject
    public LocalDetailDescriptionFactory(AssetScannerUtil assetScannerUtil, Log log, Storage storage) {
        this.assetScannerUtil = assetScannerUtil;
        mLog = log;
        mStorage = storage;
    }

    /**
     * Delegates straight to Storage, passing the class as given.
     */
    public Uri getPhoneStorageUri(Class<?> cls) {
        return mStorage.getPhoneStorageUri(cls);
    }
}
