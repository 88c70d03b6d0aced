package com.telteno.ufo;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.telteno.ufo.util.ForegroundServiceHelper;

import java.io.File;
import java.util.List;

/**
 * The BroadcastReceiver implementation that receives 'system-wide' notifications eg. application
 * install, boot completion etc. and then passes them to the Ultralight service for scanning.
 */
public class SystemEventListener extends BroadcastReceiver {
    /**
     * An update arrives as PACKAGE_ADDED with EXTRA_REPLACING set and is forwarded as an update.
     * The removal that goes with it is dropped below.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        //Ignore null references.
        if(context == null || intent == null) {
            return;
        }

        //Get the intent action.
        final String action = intent.getAction();

        //Get the data.
        final Uri data = intent.getData();

        if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
            // "device" is the key that UsbManager.EXTRA_DEVICE uses for the attached UsbDevice.
            handleUSBMount(context, intent.getParcelableExtra("device"));
            return;
        }

        //Check MEDIA_ACTIONS.
        if(Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
            //Handle the media mounted event.
            handleMediaMountedEvent(context, data);
        }
        else if(action.equals(Intent.ACTION_PACKAGE_ADDED)) {
            // Handle the package added event.
            final boolean isUpdate = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);

            handlePackageAddedEvent(context, data, isUpdate);
        }
        else if(Intent.ACTION_MEDIA_UNMOUNTED.equals(action)) {
            //Handle the media unmounted event.
            handleMediaUnmountedEvent(context, data);
        }
        else if(Intent.ACTION_PACKAGE_REMOVED.equals(action)
                || Intent.ACTION_PACKAGE_FULLY_REMOVED.equals(action)) {
            // Ignore the removal when the package is being replaced by an update.
            if(!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                handlePackageRemovedEvent(context, data);
            }

        }
        else if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            handleRebootEvent(context);
        }
    }

    /**
     * Generates an intent for starting the scanner service.
     *
     * @param context the application context.
     * @param startType the start type.
     * @return the generated intent.
     */
    private static Intent generateStartIntent(Context context, int startType) {
        Intent intent = new Intent(context, UltralightService.class);
        intent.putExtra("extra_data_starttype", startType);

        return intent;
    }

    /**
     * Returns a boolean setting value.
     *
     * @param context the application context.
     * @param name the name of the setting.
     * @return true if the setting has been enabled.
     */
    private static boolean getBooleanSetting(final Context context, String name) {
        boolean enabled;
        // Which store is read depends only on whether FsAccessibilityService.getInstance() returns
        // null; both paths read the same setting name.
        if (FsAccessibilityService.getInstance() == null) {
            final SettingsStore settings = SettingsStore.getInstance(context);
            enabled = settings.getBoolean(name);
        }
        else {
            final SettingsStore settings = SettingsStore.getInstance();
            enabled = settings.getBoolean(name);
        }
        return enabled;
    }

    /**
     * Handle the onMediaMounted event.
     *
     * @param context the application context.
     * @param data the event data to be handled containing the path.
     */
    private static void handleMediaMountedEvent(Context context, Uri data) {

        //Ignore if the data is null.
        if(data == null){
            return;
        }

        //Get the path of the mount point.
        String path = data.getPath();

        //Ignore if the path is null or empty.
        if(path == null || "".equals(path)) {
            return;
        }

        //Check the mount point should be scanned.
        if(!getBooleanSetting(context, "ULSETT_a2")) {
            return;
        }

        //Construct the intent for starting the scanner service to scan the mount point.
        Intent intent = generateStartIntent(context, 3);
        intent.putExtra("extra_data_mountpoint", path);


        ForegroundServiceHelper.startForegroundServiceSafely(context, intent);
    }

    /**
     * Handle the onMediaUnmounted event.
     *
     * @param context the application context.
     * @param data the event data to be handled containing the path.
     */
    private static void handleMediaUnmountedEvent(Context context, Uri data) {

        //Ignore if the data is null.
        if(data == null){
            return;
        }

        //Get the path of the mount point.
        String path = data.getPath();

        //Ignore if the path is null or empty.
        if(path == null || "".equals(path)) {
            return;
        }

        //Construct the intent for starting the scanner service for the unmounted mount point.
        Intent intent = generateStartIntent(context, -4);
        intent.putExtra("extra_data_mountpoint", path);

        ForegroundServiceHelper.startForegroundServiceSafely(context, intent);
    }

    /**
     * Handles the event when an application is added.
     *
     * @param context the application context.
     * @param data the event data to be handled containing the package name.
     */
    private static void handlePackageAddedEvent(Context context, Uri data, boolean isUpdate) {
        //Return if the data is null.
        if(data == null){
            return;
        }

        //Get the package name of the newly installed package.
        String packageName = data.getEncodedSchemeSpecificPart();

        //Return if the package name is null or empty.
        if(packageName == null || "".equals(packageName)) {
            return;
        }

        //Check that the install app setting is enabled.
        if(!getBooleanSetting(context, "ULSETT_a1")) {
            return;
        }


        //Construct the intent for starting the scanner service to scan the package.
        Intent intent = generateStartIntent(context, 2);
        intent.putExtra("extra_data_pkgname", packageName);
        // This carries EXTRA_REPLACING so the service can tell an update from a fresh install.
        intent.putExtra("extra_data_is_update", isUpdate);

        ForegroundServiceHelper.startForegroundServiceSafely(context, intent);
    }

    private static void handlePackageRemovedEvent(Context context, Uri data) {
        //Return if the data is null.
        if(data == null){
            return;
        }

        //Get the package name of the removed package.
        String packageName = data.getEncodedSchemeSpecificPart();

        //Return if the package name is null or empty.
        if(packageName == null || "".equals(packageName)) {
            return;
        }

        //Construct the intent for starting the scanner service for the removed package.
        Intent intent = generateStartIntent(context, -3);
        intent.putExtra("extra_data_pkgname", packageName);

        ForegroundServiceHelper.startForegroundServiceSafely(context, intent);
    }

    private static void handleRebootEvent(Context context) {
        // The service is started after boot only when this setting is enabled.
        if (getBooleanSetting(context, "ULSETT_a11")) {
            Intent intent = generateStartIntent(context, -10);

            ForegroundServiceHelper.startForegroundServiceSafely(context, intent);
        }
    }

    private void handleUSBMount(Context context, UsbDevice usbDevice) {
        // The setting is checked before the device, so a disabled setting ignores every attach
        // event.
        if (!getBooleanSetting(context,  "ULSETT_a24"))
            return;
        if (usbDevice == null)
            return;

        // On R and later the code waits for a new storage volume to appear instead of requesting
        // USB permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            // The delayed polls run on the main thread and continue after onReceive has returned.
            handler = new Handler(Looper.getMainLooper());
            // The baseline is the volume count at attach time. Polling starts at 0 ms and stops
            // after 10000 ms, so there are at most 11 checks, one second apart.
            waitForDevice(storageManager, context, storageManager.getStorageVolumes().size(), 0, 10000);
        } else {
            // Before R, the system asks the user for access and reports the result as a broadcast
            // with this action.
            PendingIntent permIntent = PendingIntent.getBroadcast(
                    context, 0,
                    new Intent("com.android.usb.USB_PERMISSION"),
                    PendingIntent.FLAG_IMMUTABLE);

            UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            usbManager.requestPermission(usbDevice, permIntent);
        }
    }

    // Polls once a second until a new storage volume appears or the maximum delay is reached.
    private void waitForDevice(StorageManager storageManager, Context context , int size, long delay, long DELAY_MAX) {
        List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
        if (storageVolumes.size() <= size) {
            if (delay < DELAY_MAX) {
                // The next poll compares against this poll's count, so a volume that disappears in
                // between lowers the baseline.
                handler.postDelayed(() -> waitForDevice(storageManager, context, storageVolumes.size(), delay + 1000, DELAY_MAX), 1000);
            }
        } else {
                    for (StorageVolume storageVolume : storageVolumes) {
                        // Every removable, mounted volume gets a scan request, not only the one
                        // that just appeared.
                        if (storageVolume.isRemovable() && storageVolume.getState().equals(Environment.MEDIA_MOUNTED)) {
                            // getDirectory() exists only from API 30, so the call stays behind
                            // this check.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                File file = storageVolume.getDirectory();
                                if (file.exists()) {
                                    //Construct the intent for starting the scanner service to scan the mount point.
                                    Intent intent = generateStartIntent(context, 4);
                                    intent.putExtra("extra_usb_folder", file.getAbsolutePath());
                                    ForegroundServiceHelper.startForegroundServiceSafely(context, intent);
                                }
                            }
                        }
                    }
        }
    }
    //region Private fields
    private static final String LOG_TAG = "SystemEventListener";

    //endregion
    private Handler handler;
}
