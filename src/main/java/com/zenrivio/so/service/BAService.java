/*
 * Runs a background optimization pass. It reads the items to optimize from the incoming intent and
 * turns them into three flags: memory clearing, storage clearing and performance boost. It then
 * hands the flags and any leftover items to the config helper's optimize call. When the intent
 * carries no list, each flag comes from a feature check instead, and storage clearing also needs
 * the write-external-storage permission.
 */
package com.zenrivio.so.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;

import com.zenrivio.license.FeatureChecker;
import com.zenrivio.so.config.ConfigHelper;
import com.zenrivio.so.resources.R;

import java.util.List;

public class BAService extends IntentService {

    public BAService() {
        super("BAService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        boolean clearMemory = false;
        boolean clearStorage = false;
        boolean boostPerf = false;
        List<String> list = null;

        if (intent != null) {
            list = intent.getStringArrayListExtra("items_to_optimize");
            if (list != null && list.size() > 0) {
                // remove pulls the two named entries out of the list, so only the remaining items
                // reach optimize, and any leftover item turns on the boost flag. Example:
                // [memory_clear, x] gives clearMemory true, boostPerf true and list [x].
                if (list.remove("memory_clear")) {
                    clearMemory = true;
                }
                if (list.remove("storage_clear")) {
                    clearStorage = true;
                }
                if (list.size() > 0) {
                    boostPerf = true;
                }
            } else {
                clearMemory = (new FeatureChecker(this, getString(R.string.feature_mc))).isEnabled();
                if (checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Process.myPid(),
                        Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
                    FeatureChecker featureChecker = (new FeatureChecker(this, getString(R.string.feature_sc)));
                    clearStorage = featureChecker.isEnabled();
                }
                boostPerf = (new FeatureChecker(this, getString(R.string.feature_bo))).isEnabled();
                // In this branch the list is passed as null, so optimize gets only the
                // feature-derived flags.
                list = null;
            }
        }
        // A null intent leaves every flag false and the list null.
        ConfigHelper.getInstance(this).optimize(boostPerf, list, clearMemory, clearStorage, null);
    }
}
