/*
 * Receives activity results for NeonMainActivity and forwards each result to the matching static
 * handler, chosen by the $kind given at construction. Kinds 0, 1, 2, 4 and 5 expect an
 * ActivityResult, in turn for Wi-Fi settings, accessibility settings, document creation, settings
 * and directory browsing. Kind 3 expects a Map of permission results. Any other kind is treated as
 * the GPS settings result.
 */
package com.pelvatix.neon.ui.activities;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

public final class ActivityResultDispatcher implements ActivityResultCallback {
    public final NeonMainActivity $activity;
    public final int $kind;

    public ActivityResultDispatcher(final NeonMainActivity $activity, final int n) {
        this.$kind = n;
        this.$activity = $activity;
    }

    @Override
    public final void onActivityResult(final Object p0) {
        switch (this.$kind) {
            default: {
                NeonMainActivity.onGpsSettingsResult(this.$activity, (ActivityResult)p0);
                break;
            }
            case 5: {
                NeonMainActivity.onDirectoryBrowsingResult(this.$activity, (ActivityResult)p0);
                break;
            }
            case 4: {
                NeonMainActivity.onSettingsResult(this.$activity, (ActivityResult)p0);
                break;
            }
            case 3: {
                // This is the only branch whose payload is cast to a Map rather than an
                // ActivityResult, so it must be paired with a launcher whose result is a map.
                NeonMainActivity.onPermissionResult(this.$activity, (Map)p0);
                break;
            }
            case 2: {
                NeonMainActivity.onDocumentCreationResult(this.$activity, (ActivityResult)p0);
                break;
            }
            case 1: {
                NeonMainActivity.onAccessibilitySettingsResult(this.$activity, (ActivityResult)p0);
                break;
            }
            case 0: {
                NeonMainActivity.onWifiSettingsResult(this.$activity, (ActivityResult)p0);
                break;
            }
        }
    }
}
