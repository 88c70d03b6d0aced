package app.oas;

/**
 * Default settings of the on-access scanners, used when the settings store holds none.
 */
public final class OasDefaults {
    /** Watched paths, as the JSON that FileMonitorUtils.parseConfig reads. */
    public static final String FILE_SCAN_WATCH_PATH = "{\"values\":[{\"path\":\"/sdcard\",\"isWatched\":true}]}";
    /** Milliseconds to wait for more file changes before a batch is scanned. */
    public static final int FILE_SCAN_SS_INTERVAL = 3000;
    /** Pending file count that starts a batch scan at once. */
    public static final int FILE_SCAN_SS_THRESHOLD = 300;

    public OasDefaults() {
    }
}
