package com.zenrivio.sdk.vsm.content;

/**
 * This content is used for custom scan. <br/>
 * Custom scan is not related to a file location or a specified directory to be scanned. <br/>
 * This content type will let  DS scan the type of files which have the same file index. <br/>
 * <pre>
 * 1. SCAN_PATH_INDEX_NONE : No any file will be scanned
 * 2. SCAN_PATH_INDEX_SDCARD : Only SDCARD files will be scanned
 * 3. SCAN_PATH_INDEX_MEDIA : Only media files will be scanned
 * 4. SCAN_PATH_INDEX_FULL : All files in device will be scanned
 * </pre>
 * 
 */

public class ScanPathFileIndex extends ScanPath {
    /** No any file will be scanned */
    public static final int SCAN_PATH_INDEX_NONE = 0;
    /** Only SDCARD files will be scanned */
    public static final int SCAN_PATH_INDEX_SDCARD = 1;
    /** Only media files will be scanned */
    public static final int SCAN_PATH_INDEX_MEDIA = 2;
    /** Invalid file index*/
    public static final int SCAN_PATH_INDEX_INVALID = -1;
    /** All files in device will be scanned */
    public static final int SCAN_PATH_INDEX_FULL = 3;
    /**
     * Given only by the path constructor; this index has no entry in the class description above.
     */
    public static final int SCAN_PATH_INDEX_BROWSE = 4;

    private final int mFileIndex;

    /**
     * Constructor of ScanPathFileIndex <br/>
     * @param file_index File index
     */
    public ScanPathFileIndex(int file_index) {
        // An index-only target carries no path, so a null is passed up.
        super(null);
        mFileIndex = file_index;
    }

    /**
     * Creates a browse-index target for the given path.
     * @param filePath file path
     */
    public ScanPathFileIndex(String filePath){
        super(filePath);
        // A target built from a path is always tagged with the browse index, whatever the path
        // holds.
        mFileIndex = SCAN_PATH_INDEX_BROWSE;
    }

    /**
     * Get file index of scan target
     * @return file index
     */
    public int getScanFileIndex() {
        return mFileIndex;
    }
    /**
     * Convert to string format, used for log
     * @return string representing the scan target
     */
    @Override
    public String toString() {
        // The index is printed as a raw number, for example "..., FileIndex:4" for a browse
        // target.
        return super.toString() + ", FileIndex:" + mFileIndex;
    }
}
