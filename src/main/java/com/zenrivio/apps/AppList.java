package com.zenrivio.apps;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

/** The packages installed on the device, as reported to an MDM client. */
public class AppList {

    private final Context context;

    public AppList(Context context) {
        this.context = context.getApplicationContext();
    }

    public List<String> getPackages() {
        List<String> packages = new ArrayList<String>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            packages.add(info.packageName);
        }
        return packages;
    }
}
