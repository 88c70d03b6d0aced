package com.zenrivio.sdk.vsm.scan;

public abstract class VSMScanObj extends VSMMetaData {
    public VSMScanObj(VSMContentType contentType) {
        mContentType = contentType;
    }

    public final VSMContentType getContentType() {
        return mContentType;
    }

    public abstract byte[] getData();

    /**
     * The URI of the Scan Object, is the String value representing the combined URI of content
     * and object in the format "<ContentType>://URI"
     * e.g.: FILE://sdcard/foo.txt
     *
     * @return String value representing the combined URL of content and object
     */
    public final String getScanObjectUri() {
        return getContentType().getTypeString() + "://" + getID();
    }

    /**
     * The URI of the Scan Object, see "ID" for a more detailed description.
     *
     * @return String value representing the URI of the Scan Object.
     */
    public abstract String getURI();

    /**
     * The ID is the unique identifier of the object. For example:
     *  - for an application object this may be the package name;
     *  - for a web page this would be it's URL;
     *  - for a file this may be it's path.
     *
     * @return String value representing the ID of the object.
     */
    public abstract String getID();

    /**
     * The 'portable'  display name of the scan object, generally the name that, when together with
     * the scan object type specifier can uniquely identify the scan object. This value is used
     * to uniquely identify different Scan Objects and disambiguate to the user which Object is
     * under scanning, quarantined, etc.
     *
     * For File objects this may reflect the file name, rather than the full path e.g. full path =
     * /mnt/sdcard/DCIM/foo.png; display name = foo.png
     * For Application objects this may be the application package name e.g. com.android. widget
     *
     * @return String value representing the display name of the object
     */
    public abstract String getDisplayName();
    /**
     * The enumeration of statuses of a scan object returned by the Scan Engine specific to a
     * particular engine, after a scan. The following statuses are applicable to Scan Objects:
     */
    public static final int SCAN_STATUS_UNSPECIFIED = 1;
    public static final String META_SCAN_TOKEN_ScanStatus = "vsm.object.unknown";
    public static final String META_SCAN_TOKEN_AppHash = "vsm.app.apphash";
    public static final String META_SCAN_TOKEN_CloudScanError = "vsm.object.cloud.scan.error.code";

    /**
     * A clean scan object after a scan operation.
     */
    public static final int SCAN_STATUS_CLEAN = 0;

    private VSMContentType mContentType;

}
