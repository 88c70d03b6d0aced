package com.minonia.mobilecomponents.android.storage;

import java.io.File;

import javax.inject.Inject;

/**
 * Container class that holds handset specific storage information.
 */
public class HandsetStorageDetails {

    /**
     * Handset type codes stored in mHandsetType; OTHER (0) is the default when no vendor handler
     * applies.
     */
    static final int HTC_NO_PHONE_STORAGE = 1;
    static final int SAMSUNG_NO_PHONE_STORAGE = 2;
    static final int SONY_NO_PHONE_STORAGE = 3;
    static final int HTC_HAS_PHONE_STORAGE = 4;
    static final int SAMSUNG_HAS_PHONE_STORAGE = 5;
    static final int MOTOROLA_HAS_PHONE_STORAGE = 6;
    static final int SONY_HAS_PHONE_STORAGE = 7;
    public static final int OTHER = 0;

    // The application specific directory on the handsets primary external storage
    private File mApplicationStorageDirectory;
    // The application directory on the handsets secondary external storage
    private File mExternalStorageDirectory;
    // The state of {@link mExternalStorageDirectory}
    private String mExternalStorageState;
    // The application directory on the handsets internal/phone storage
    private File mPhoneStorageDirectory;
    // The state of {@link mPhoneStorageDirectory}
    private String mPhoneStorageState;
    // Set to true when secondary external storage is supported
    private boolean mSupportsExternalStorage;
    // Set to true when an internal storage directory is supported
    private boolean mSupportsPhoneStorage;

    // A value that identifies which implementation of {@link HandsetStorage} is suitable for the
    // current handset.
    private int mHandsetType = OTHER;

    /**
     * Create an instance of the class
     */
    @Inject
    public HandsetStorageDetails() { }

    /**
     * @return {@link #mApplicationStorageDirectory}
     */
    public File getApplicationStorageDirectory() {
        return mApplicationStorageDirectory;
    }

    /**
     * @return {@link #mExternalStorageDirectory}
     */
    public File getExternalStorageDirectory() {
        return mExternalStorageDirectory;
    }

    /**
     * @return {@link #mExternalStorageState}
     */
    public String getExternalStorageState() {
        return mExternalStorageState;
    }

    /**
     * @return {@link #mPhoneStorageDirectory}
     */
    public File getPhoneStorageDirectory() {
        return mPhoneStorageDirectory;
    }

    /**
     * @return {@link #mPhoneStorageState}
     */
    public String getPhoneStorageState() {
        return mPhoneStorageState;
    }

    /**
     * @return true if {@link #mSupportsPhoneStorage} is true
     */
    public boolean getSupportsPhoneStorage() {
        return mSupportsPhoneStorage;
    }

   /**
    * @see #mApplicationStorageDirectory
    */
    public void setApplicationStorageDirectory(final File applicationStorageDirectory) {
        mApplicationStorageDirectory = applicationStorageDirectory;
    }

   /**
   * @see #mExternalStorageDirectory
   */
   public void setExternalStorageDirectory(final File externalStorageDirectory) {
       mExternalStorageDirectory = externalStorageDirectory;
   }

    /**
     * @see #mExternalStorageState
     */
    public void setExternalStorageState(final String storageState) {
        mExternalStorageState = storageState;
    }

    /**
     * @see #mHandsetType
     */
    public void setHandsetType(final int handsetType) {
        mHandsetType = handsetType;
    }

    /**
    * @see #mPhoneStorageDirectory
    */
    public void setPhoneStorageDirectory(final File phoneStorageDirectory) {
        mPhoneStorageDirectory = phoneStorageDirectory;
    }

    /**
    * @see #mPhoneStorageState
    */
    public void setPhoneStorageState(final String storageState) {
        mPhoneStorageState = storageState;
    }

    /**
    * @see #mSupportsExternalStorage
    */
    public void setSupportsExternalStorage(final boolean supportsExternalStorage) {
        mSupportsExternalStorage = supportsExternalStorage;
    }

    /**
    * @see #mSupportsPhoneStorage
    */
    public void setSupportsPhoneStorage(final boolean supportsPhoneStorage) {
        mSupportsPhoneStorage = supportsPhoneStorage;
    }

    /**
     * Lists every field, including those with no getter, for use in log output.
     */
    @Override
    public String toString() {
        return String.format(
                "mApplicationStorageDirectory=%s, mExternalStorageDirectory=%s, "
                        + "mExternalStorageState=%s, mPhoneStorageDirectory=%s, mPhoneStorageState=%s, "
                        + "mSupportsExternalStorage=%s, mSupportsPhoneStorage=%s, mHandsetType=%s",
                mApplicationStorageDirectory,
                mExternalStorageDirectory, mExternalStorageState,
                mPhoneStorageDirectory, mPhoneStorageState,
                mSupportsExternalStorage, mSupportsPhoneStorage,
                mHandsetType);
    }
}
