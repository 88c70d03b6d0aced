package com.zenrivio.utils;

import android.content.Intent;

/**
 * An owner (e.g. a fragment) whose active state and activity results a LifecycleHelper keeps.
 */
public interface LifecycleDelegate {

    com.zenrivio.fragment.toolkit.BaseFragment asBaseFragment();

    boolean isTipEnabled();

    void onTileClick();

    boolean isFeatureLocked();

    boolean requiresLicense();

    LifecycleHelper getLifecycleHelper();

    class LifecycleHelper {
        private final LifecycleDelegate owner;
        private boolean active;
        private int lastRequestCode = -1;
        private int lastResultCode;
        private Intent lastResultData;

        public LifecycleHelper(LifecycleDelegate owner) {
            this.owner = owner;
        }

        public void activate() {
            active = true;
        }

        public void deactivate() {
            active = false;
        }

        /**
         * Keeps the last result delivered to the owner while it is active.
         */
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (active) {
                lastRequestCode = requestCode;
                lastResultCode = resultCode;
                lastResultData = data;
            }
        }
    }
}
