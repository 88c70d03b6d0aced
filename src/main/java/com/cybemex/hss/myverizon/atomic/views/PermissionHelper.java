package com.cybemex.hss.myverizon.atomic.views;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions on behalf of an activity or a fragment and reports the outcome to
 * its {@link PermissionsListener}. The host forwards its onRequestPermissionsResult here.
 */
public class PermissionHelper {

    /** Outcome of a permission request. */
    public interface PermissionsListener {
        /** Every requested permission was granted. */
        void onPermissionGranted(int requestCode);

        /** Some permissions were denied and the system will not ask again ("don't ask again"). */
        void onPermissionRejectedManyTimes(@NonNull List<String> rejectedPerms, int requestCode);

        /** Some permissions were denied and the user should be told why they are needed. */
        void onShowPermissionRationale(@NonNull List<String> rejectedPerms, int requestCode);
    }

    @Nullable
    private final Activity activity;
    @Nullable
    private final Fragment fragment;
    @Nullable
    private PermissionsListener listener;

    public PermissionHelper(@NonNull Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public PermissionHelper(@NonNull Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Nullable
    public PermissionsListener getListener() {
        return listener;
    }

    public void setListener(@Nullable PermissionsListener listener) {
        this.listener = listener;
    }

    @Nullable
    private Context getContext() {
        return activity != null ? activity : (fragment != null ? fragment.getContext() : null);
    }

    /** True when every permission in the array is granted. */
    public boolean isPermissionGranted(@NonNull String[] permissions) {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** True when the device's location services are switched on. */
    public boolean isLocationEnabled() {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
    }

    /**
     * Requests the permissions that are not granted yet. When all are granted already the listener
     * hears onPermissionGranted at once.
     */
    public void requestPermission(@NonNull String[] permissions, int requestCode) {
        Context context = getContext();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (context == null
                    || ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onPermissionGranted(requestCode);
            }
            return;
        }
        String[] toRequest = missing.toArray(new String[0]);
        if (fragment != null) {
            fragment.requestPermissions(toRequest, requestCode);
        } else if (activity != null) {
            ActivityCompat.requestPermissions(activity, toRequest, requestCode);
        }
    }

    /** Forwarded from the host's onRequestPermissionsResult. */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (listener == null) {
            return;
        }
        List<String> rejected = new ArrayList<>();
        boolean showRationale = false;
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                rejected.add(permissions[i]);
                showRationale |= shouldShowRationale(permissions[i]);
            }
        }
        if (rejected.isEmpty() && permissions.length > 0) {
            listener.onPermissionGranted(requestCode);
        } else if (showRationale) {
            listener.onShowPermissionRationale(rejected, requestCode);
        } else {
            listener.onPermissionRejectedManyTimes(rejected, requestCode);
        }
    }

    private boolean shouldShowRationale(String permission) {
        if (fragment != null) {
            return fragment.shouldShowRequestPermissionRationale(permission);
        }
        return activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
