package com.minonia.mobilecomponents.android.storage;

import android.content.res.Resources;
import android.net.Uri;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This is a class that gets All the handset specific implementations and provides methods to
 * retrieve storage details of the device.
 */
@Singleton
public class HandsetStorageHandler {

    private final Resources mResources;
    private final HandsetStorageHtc mHandsetStorageHtc;
    private final HandsetStorageSamsung mHandsetStorageSamsung;
    private final HandsetStorageSony mHandsetStorageSony;
    private final HandsetStorageOther mHandsetStorageOther;
    private final HandsetStorageOfficial mHandsetStorageOfficial;
    /**
     * Read once during construction; changing the resource afterwards has no effect on this
     * instance.
     */
    private final boolean mIsSecondaryExternalStorageReadOnly;

    public enum DetectionReason {
        READ_ONLY_ACCESS, READ_WRITE_ACCESS
    }

    /**
     * Create an instance of the object and associate it with the given DI objects
     */
    @Inject
    public HandsetStorageHandler(final Resources resources,
            final HandsetStorageHtc handsetStorageHtc,
            final HandsetStorageSamsung handsetStorageSamsung,
            final HandsetStorageSony handsetStorageSony,
            final HandsetStorageOther handsetStorageOther,
            final HandsetStorageOfficial handsetStorageOfficial) {
        mResources = resources;
        mHandsetStorageHtc = handsetStorageHtc;
        mHandsetStorageSamsung = handsetStorageSamsung;
        mHandsetStorageSony = handsetStorageSony;
        mHandsetStorageOther = handsetStorageOther;
        mHandsetStorageOfficial = handsetStorageOfficial;

        // Must run after mResources is assigned, because the check reads from it.
        mIsSecondaryExternalStorageReadOnly = isSecondaryExternalStorageReadOnly();
    }

    private boolean isSecondaryExternalStorageReadOnly() {
            return mResources
            .getBoolean(R.bool.storage_enable_read_only_secondary_storage_check);
    }

    /**
     * Obtain handset specific storage details.
     * @param reason the reason why details are needed
     * @param storageDetails an object to populate with the retrieved details
     */
    public void getHandsetStorageDetails(DetectionReason reason, HandsetStorageDetails storageDetails) {
        // Reset first so a reused details object never keeps a type left by an earlier call;
        // vendor handlers may overwrite it.
        storageDetails.setHandsetType(HandsetStorageDetails.OTHER);
        
        // Write access with the read only secondary storage check enabled uses the official details
        if ((DetectionReason.READ_WRITE_ACCESS == reason) && mIsSecondaryExternalStorageReadOnly) {
            mHandsetStorageOfficial.getHandsetStorageDetails(storageDetails);
        } else {
            // Checks run in fixed order, so if more than one handler reports active, the first of
            // HTC, Samsung, Sony wins; Other is the fallback.
            if (mHandsetStorageHtc.isActive()) {
                mHandsetStorageHtc.getHandsetStorageDetails(storageDetails);
            } else if (mHandsetStorageSamsung.isActive()) {
                mHandsetStorageSamsung.getHandsetStorageDetails(storageDetails);
            } else if (mHandsetStorageSony.isActive()) {
                mHandsetStorageSony.getHandsetStorageDetails(storageDetails);
            } else {
                mHandsetStorageOther.getHandsetStorageDetails(storageDetails);
            }
        }

    }

    /**
     * Obtain the {@link Uri} that represents the phone storage for a given file type.
     * @param contentType the class of the content type
     * @return the phone storage uri for the given file type, or <b>null</b> if none available
     */
    public Uri getPhoneContentUri(Class<?> contentType) {
        // Same selection order as getHandsetStorageDetails but without the official branch; only
        // the HTC handler receives the content type.
        Uri uri = null;

        if (mHandsetStorageHtc.isActive()) {
            uri = mHandsetStorageHtc.getPhoneContentUri(contentType);
        } else if (mHandsetStorageSamsung.isActive()) {
            uri = mHandsetStorageSamsung.getPhoneContentUri();
        } else if (mHandsetStorageSony.isActive()) {
            uri = mHandsetStorageSony.getPhoneContentUri();
        } else {
            uri = mHandsetStorageOther.getPhoneContentUri();
        }

        return uri;
    }
}
