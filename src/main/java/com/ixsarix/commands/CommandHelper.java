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
    /**
     * The owner proved the PIN on the lock screen: the device is stored as unlocked (so a restarted
     * lock service does not lock again), the stored lock command is dropped and the count of wrong
     * PINs in plain-text commands starts over.
     */
    public static void handlePinVerified(Context context) {
        DataStorage storage = DataStorage.getInstance(context);
        storage.setDeviceLocked(false, false);
        storage.setLockCommand("");
        PinAttemptTracker.getInstance(context).resetAttempts();
    }

    /** The server reports the phone locked (il = 1): the stored lock state follows it; warning as in DataStorage.setDeviceLocked. */
    public static void updateLockState(Context context, boolean warning) {
        DataStorage.getInstance(context).setDeviceLocked(true, warning);
    }

    /**
     * Locks the phone with the message on its lock screen (an LK command made on the device, which
     * also tells the server); reason is the lock reason code (lr). Nothing happens when lock is false.
     */
    public static void lockWithMessage(Context context, String message, boolean lock, int reason) {
        if (!lock) {
            Logger.debug("CommandHelper", "lock not enabled");
            return;
        }
        Command command = CommandManager.getInstance(context).createCommand(Commands.LK.toString());
        command.putField(LockCommand.Keys.m.toString(), message);
        command.putField(LockCommand.Keys.lr.toString(), String.valueOf(reason));
        command.setDirection(Command.Direction.LOCAL);
        command.execute();
    }

    /** The buddies learn where the phone is: its location goes to the server, which tells them. */
    public static void notifyBuddies(Context context) {
        sendLocation(context, false, true);
    }


    /**
     * Readies the command handling at start: the command registry is made, and an AuthSim that the
     * user's SMS options held back is sent once they allow it.
     */
    public static void init(Context context) {
        CommandManager.getInstance(context);
        DataStorage storage = DataStorage.getInstance(context);
        if (storage.isPendingAuthSim()
                && com.zenrivio.wsstorage.ConfigManager.getInstance(context).canSendSMSByUserOptions()) {
            storage.setPendingAuthSim(false);
            AuthSimHelper.sendAuthSim(context, true, storage.isDeviceLocked(), storage.isPendingAuthSimFaParam(), null);
        }
    }

    /** Queues the device's location (L command) for the server; it is retried until it goes out. */
    public static void scheduleLocateCommand(Context context) {
        sendLocation(context, false, true);
    }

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
