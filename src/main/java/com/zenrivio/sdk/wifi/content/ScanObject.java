package com.zenrivio.sdk.wifi.content;

/**
 * Something the Wi-Fi scan can check: an {@link AccessPoint} or a {@link WifiNetwork}.
 */
public interface ScanObject {

    /** The unique id of the object; scan results are keyed by it. */
    String getID();
}
