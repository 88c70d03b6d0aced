package com.ixsarix.commands;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandManager;
import com.zenrivio.commandService.CommandSender;
import com.zenrivio.commands.Commands;
import com.zenrivio.utils.PermissionUtils;
import com.ixsarix.dataStorage.DataStorage;

/**
 * Anti-theft actions shared by the commands and receivers: reporting the device's location to the
 * server (L command) and keeping find device up to date.
 */
public final class CommandHelper {
    private static final String TAG = "CommandHelper";

    private CommandHelper() {
    }

    /**
     * Sends the newest last-known fix of the device's providers to the server as an L command
     * (fields lat, lon, acc, t; lb = 1 when sent on the low-battery event). A command without a
     * fix is still sent, so the server learns the device is alive.
     */
    public static void sendLocation(Context context, boolean lowBattery, boolean retry) {
        Command command = CommandManager.getInstance(context).createCommand(Commands.L.toString());
        Location location = getLastKnownLocation(context);
        if (location != null) {
            command.putField("lat", String.valueOf(location.getLatitude()));
            command.putField("lon", String.valueOf(location.getLongitude()));
            command.putField("acc", String.valueOf((int) location.getAccuracy()));
            command.putField("t", String.valueOf(location.getTime()));
        }
        if (lowBattery) {
            command.putField("lb", "1");
        }
        command.setDirection(Command.Direction.OUTGOING_SERVER_CMD);
        CommandSender sender = new CommandSender(context, true);
        sender.addCommand(command);
        sender.sendCommands(true, retry, true);
    }

    /**
     * Locks the device from its own menu: a local lock command (LK) that shows the lock screen and
     * tells the server; disabling marks the device unlocked.
     */
    public static void enablePinLock(Context context, boolean enable) {
        if (!enable) {
            DataStorage.getInstance(context).setDeviceLocked(false, false);
            return;
        }
        Command lock = CommandManager.getInstance(context).createCommand(Commands.LK.toString());
        lock.setDirection(Command.Direction.LOCAL);
        lock.execute();
    }

    /** While find device is on, the server gets the device's current location. */
    public static void updateFindDeviceService(Context context) {
        if (DataStorage.getInstance(context).isFindDeviceEnabled()) {
            sendLocation(context, false, true);
        } else {
            Logger.debug(TAG, "find device is off");
        }
    }

    /**
     * Takes the alarm out of the stored lock command (field a back to 0), so a lock rebuilt from
     * storage does not ring again once the alarm was stopped.
     */
    public static void clearAlarm(Context context) {
        DataStorage storage = DataStorage.getInstance(context);
        String lockCommand = storage.getLockCommand();
        if (lockCommand.length() > 0) {
            storage.setLockCommand(lockCommand.replaceAll("(^|\\s)-a 1(?=\\s|$)", "$1-a 0"));
        }
    }

    private static Location getLastKnownLocation(Context context) {
        if (!PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                && !PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            Logger.debug(TAG, "no location permission");
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            }
        } catch (SecurityException e) {
            Logger.warn(TAG, "location not readable", e);
        }
        return best;
    }

    /** Locks (or unlocks) the device on a local event such as device admin being disabled. */
    public static void lockDevice(Context context, boolean lock, int isAdb) {
        Logger.d(TAG, "lockDevice " + lock + " isadb " + isAdb);
        enablePinLock(context, lock);
    }
}
