package com.zenrivio.AppPrivacy.listener;

import com.zenrivio.AppPrivacy.cloudscan.CloudScanItem;

import java.util.List;

/**
 * Told when a scan has rated apps again and when apps were removed.
 */
public interface AppPrivacyChangeListener {

    void onPrivacyChanged(List<CloudScanItem> list);

    void onAppsRemoved(List<String> list);
}
