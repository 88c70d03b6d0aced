package com.intel.asf;

import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Represents an application-related security event. An event contains either
 * the <code>Type</code> and <code>PackageInfo</code> of the event, or a
 * file descriptor to a package that can be scanned for malware. The
 * purpose of this class is to encapsulate all events pertaining to
 * applications and their lifecycles, such as install, upgrade, uninstall,
 * etc.
 */
public class ApplicationSecurityEvent extends SecurityEvent {

    private static final String TAG = "ApplicationSecurityEvent";

    /**
     * Application security event types.
     */
    public enum Type {
        INSTALL,
        UPDATE,
        DELETE,
        START,
        STOP,
        SERVICE_TERMINATED,
        SYSAPP_UPDATE,
        SYSAPP_DELETE,
    }

    /**
     * Application security event types. Per application security events
     * include install, upgrade, uninstall.
     */
    private Type mType;

    /**
     * Application metadata.
     */
    private PackageInfo mPackageInfo;

    /**
     * File path to the application package. For an example, it could be
     * /data/app/com.example.app-1.apk. It is intended for logging, MAY be NULL.
     */
    private String mPath;

    /** Application package, MAY be NULL. */
    private ParcelFileDescriptor mPackageFileDescriptor;

    /** Elevated UID/GID and package name of the requester. */
    private AsfUserInfo mAsfUserInfo;

    /** Package name of the requester. */
    private String mCallingPackage;

    /** {@link Parcelable.Creator} for {@link ApplicationSecurityEvent}. */
    public static final Creator<ApplicationSecurityEvent> CREATOR =
            new Creator<ApplicationSecurityEvent>() {

        @Override
        public ApplicationSecurityEvent createFromParcel(Parcel in) {
            // Reading is delegated to the base creator, which must consume the data written by
            // super.writeToParcel and build this subclass; the cast fails if it yields another
            // event type.
            return (ApplicationSecurityEvent) SecurityEvent.CREATOR
                    .createFromParcel(in);
        }

        @Override
        public ApplicationSecurityEvent[] newArray(int size) {
            return new ApplicationSecurityEvent[size];
        }

    };

    /**
     * {@link Parcelable} constructor.
     *
     * @param in
     *            The {@link Parcelable} source from which to recreate this
     *            {@link ApplicationSecurityEvent}.
     */
    ApplicationSecurityEvent(Parcel in) {
        // The type travels as its ordinal, so reordering or inserting Type constants changes the
        // meaning of events parcelled by a peer built against another order; an out-of-range value
        // throws ArrayIndexOutOfBoundsException.
        mType = Type.values()[in.readInt()];
        // A null class loader means the default loader is used; each nullable field round-trips as
        // null.
        mPackageInfo = in.readParcelable(null);
        mPath = in.readString();
        mPackageFileDescriptor = in.readParcelable(null);
        mAsfUserInfo = in.readParcelable(null);
        mCallingPackage = in.readString();
    }

    /**
     * Create an application security event based on a package information.
     *
     * @param type
     *            Type of the application security event.
     * @param packageInfo
     *            Package information of the application.
     * @param path
     *            Path of the application (optional, MAY be NULL).
     */
    public ApplicationSecurityEvent(Type type, PackageInfo packageInfo,
            String path) {
        mType = type;
        mPackageInfo = packageInfo;
        mPath = path;
    }

    /**
     * Create an application security event based on either an elevated UID or a
     * package name, depending on the {@link Type} of request.
     *
     * @param type
     *            Type of the application security event.
     * @param packageInfo
     *            Package information of the application.
     * @param path
     *            Path of the application (optional, MAY be NULL).
     * @param asfUserInfo
     *            Elevated UID/GID and package name of the requester.
     * @param callingPackageName
     *            Package name of the requester.
     * @param containerId
     *            The identifier of the intercepting listener.
     */
    public ApplicationSecurityEvent(Type type, PackageInfo packageInfo,
            String path,
            AsfUserInfo asfUserInfo, String callingPackageName, int containerId) {
        mType = type;
        mPackageInfo = packageInfo;
        mPath = path;

        mAsfUserInfo = asfUserInfo;
        mCallingPackage = callingPackageName;
        // The container id is stored by the base class and is written by super.writeToParcel.
        setContainerId(containerId);
    }

    /**
     * Create an application security event based on some arbitrary type (not
     * associated with a package). Thus the package info and path are set to
     * {@code null}.
     *
     * @param type
     *            Type of the application security event.
     */
    public ApplicationSecurityEvent(Type type) {
        // Used for events not tied to a package, such as SERVICE_TERMINATED raised by the manager
        // when the remote binder dies.
        mType = type;
    }

    /**
     * Close the file descriptor to the application package. This method is
     * not effective if the file is not opened.
     */
    public void closePackage() {
        if (mPackageFileDescriptor != null) {
            try {
                mPackageFileDescriptor.close();
            } catch (IOException e) {
                // Failure to close is only logged; the reference is still cleared below so a
                // second call does nothing.
                Log.w(TAG, "Unable to close \"" + mPath + "\": " + e);
            }
            mPackageFileDescriptor = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Get the AsfUserInfo.
     *
     * @return AsfUserInfo
     */
    public AsfUserInfo getAsfUserInfo() {
        return mAsfUserInfo;
    }

    /**
     * Get the requester's package name.
     *
     * @return A String containing the requester's package name.
     */
    public String getCallingPackageName() {
        return mCallingPackage;
    }

    /**
     * Get the file descriptor to the application package file.
     *
     * @return Application package descriptor.
     */
    public ParcelFileDescriptor getPackageFileDescriptor() {
        return mPackageFileDescriptor;
    }

    /**
     * Get metadata of the affected application.
     *
     * @return Package information of the application if the event contains one,
     *         otherwise {@code null}.
     */
    public PackageInfo getPackageInfo() {
        return mPackageInfo;
    }

    /**
     * Get file path of the affected application. It is intended for logging,
     * NOT for direct file access as it MAY be NULL.
     *
     * @return Application package path if the event contains one, otherwise
     *         {@code null}.
     */
    public String getPath() {
        return mPath;
    }

    /**
     * Get type of application security event.
     *
     * @return Type of the application security event.
     */
    public Type getType() {
        return mType;
    }

    /**
     * Open a read-only file descriptor to the application package. The package can be
     * scanned for malware.
     */
    public void openPackage() {
        // With no path nothing is opened and any existing descriptor is kept; calling this twice
        // without closePackage leaves the first descriptor unreferenced.
        if (mPath != null) {
            try {
                mPackageFileDescriptor =
                        ParcelFileDescriptor.open(new File(mPath),
                                ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                mPackageFileDescriptor = null;
                Log.w(TAG, "Unable to open \"" + mPath + "\" for reading: " + e);
            }
        }
    }

    /**
     * Return a String version of the event meant to be human readable.
     *
     * @return a string representation.
     */
    @Override
    public String toString() {
        return "App[" + ((mType == null) ? "null" : mType.name()) + "/"
                + ((mPackageInfo == null) ? "null" : mPackageInfo.packageName)
                + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // mType must be set before parcelling; a null type throws NullPointerException here.
        dest.writeInt(mType.ordinal());
        dest.writeParcelable(mPackageInfo, 0);
        dest.writeString(mPath);
        // A non-null descriptor is written as a file descriptor, so the receiving process gets its
        // own duplicate; the local one still needs closePackage.
        dest.writeParcelable(mPackageFileDescriptor, 0);
        dest.writeParcelable(mAsfUserInfo, 0);
        dest.writeString(mCallingPackage);
    }

}
