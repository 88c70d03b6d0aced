package com.zenrivio.cloudscan.mc20;

import android.content.Context;

/**
 * Stand-in: the app reputation cloud is a server and is not rebuilt here. Its reputation service
 * answers no reputation (null) for every app, so the screens fall back to the on-device threat
 * data.
 */
public final class CloudScanManager {

    /** Looks up an app's reputation in the cloud. */
    public interface ReputationService {
        /** The reputation of the package, waiting at most timeoutSeconds; null when none is known. */
        ReputationResult queryReputation(String packageName, int timeoutSeconds);
    }

    private static volatile CloudScanManager sInstance;

    private final ReputationService reputationService = new ReputationService() {
        @Override
        public ReputationResult queryReputation(String packageName, int timeoutSeconds) {
            return null;
        }
    };

    private CloudScanManager() {
    }

    public static CloudScanManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CloudScanManager.class) {
                if (sInstance == null) {
                    sInstance = new CloudScanManager();
                }
            }
        }
        return sInstance;
    }

    public ReputationService getReputationService() {
        return reputationService;
    }
}
