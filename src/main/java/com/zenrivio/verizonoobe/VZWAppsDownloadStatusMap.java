/*
 * Indexes every VZWAppDownloadStatus constant by its status code, so a code can be checked or
 * looked up with one map access.
 */
package com.zenrivio.verizonoobe;

import java.util.HashMap;

public class VZWAppsDownloadStatusMap {
    private HashMap<Integer, VZWAppDownloadStatus> statusMap = new HashMap<>();

    public VZWAppsDownloadStatusMap() {
        populateMap();
    }

    private void populateMap() {
        for (VZWAppDownloadStatus vZWAppDownloadStatus : VZWAppDownloadStatus.values()) {
            // If two constants share a code, the one declared later replaces the earlier.
            this.statusMap.put(Integer.valueOf(vZWAppDownloadStatus.getStatusCode()), vZWAppDownloadStatus);
        }
    }

    public VZWAppDownloadStatus getVZWAppDownloadStatus(int i) {
        return this.statusMap.get(Integer.valueOf(i));
    }

    public boolean isValidDownloadStatus(int i) {
        return this.statusMap.containsKey(Integer.valueOf(i));
    }
}
