package com.zenrivio.ap.data;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zenrivio.AppPrivacy.manager.PrivacyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps the user chose to uninstall from a list screen. When the screen comes back, the apps
 * that are gone are reported as removed (the lists drop them); the others are forgotten too, as
 * the user kept them. The pending apps survive a recreation of the screen through its state.
 */
public class DetailsStore {

    private static final String STATE_KEY = "ap_details_clicked_apps";

    private final ArrayList<String> clickedApps = new ArrayList<String>();

    public void addClickedApp(Context context, String pkg) {
        if (pkg != null && !clickedApps.contains(pkg)) {
            clickedApps.add(pkg);
        }
    }

    public void checkClickedApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<String> removed = new ArrayList<String>();
        for (String pkg : clickedApps) {
            try {
                pm.getPackageInfo(pkg, 0);
            } catch (PackageManager.NameNotFoundException e) {
                removed.add(pkg);
            }
        }
        clickedApps.clear();
        if (!removed.isEmpty()) {
            PrivacyManager.getInstance(context).notifyAppsRemoved(removed);
        }
    }

    public void saveState(Bundle outState) {
        if (outState != null) {
            outState.putStringArrayList(STATE_KEY, new ArrayList<String>(clickedApps));
        }
    }

    public void restoreState(Bundle savedState) {
        if (savedState != null) {
            ArrayList<String> saved = savedState.getStringArrayList(STATE_KEY);
            if (saved != null) {
                clickedApps.clear();
                clickedApps.addAll(saved);
            }
        }
    }
}
