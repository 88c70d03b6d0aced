package com.ixsarix.managers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

/**
 * Tells whether the device location can be read: a location permission is granted and the
 * location service is on.
 */
public class CellInfoProvider {

    private final Context context;

    public CellInfoProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isReady() {
        boolean permitted = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return permitted && manager != null && manager.isLocationEnabled();
    }
}
