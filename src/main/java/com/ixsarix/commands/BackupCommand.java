/*
 * Runs a remote backup command and reports the outcome. execute first records a "server_init"
 * preference and checks that the backup feature is on. It then holds a static lock and a partial
 * wake lock while it reads the per-type flags, checks the network and the Wi-Fi-only setting, and
 * backs up contacts, SMS and call logs, skipping any type whose read permission is missing. The
 * outcome goes into the command's result and err field. If the command came from the server, it is
 * sent back as an ack before the wake lock is released.
 */
package com.ixsarix.commands;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.PowerManager;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.logging.ScopedLock;
import com.zenrivio.android.network.NetworkChecker;
import com.zenrivio.android.network.NetworkManager;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandCreator;
import com.zenrivio.commandService.CommandSender;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.backup.DataTypes;
import com.ixsarix.backup.WSBackupRestoreManager;
import com.ixsarix.network.NetworkUtils;
import com.ixsarix.dataStorage.WSFeatureConfig;

public class BackupCommand extends WSBaseCommand {

	/**
	 * Per-data-type flag field names, each read as selected only when its value is exactly "1".
	 */
	public enum Keys {
		c,
		a,
		m,
		cl,
		p,
		v
	}

	/**
	 * A static monitor, so concurrent executions, even on different instances, run one at a time.
	 */
	public static Object syncLock = new Object();
	private String[] requiredPermissions = new String[] {
			Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS,
			Manifest.permission.READ_CALENDAR, Manifest.permission.READ_CALL_LOG,
			Manifest.permission.READ_SMS, Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE };
	protected Context appContext;

	public static final CommandCreator FACTORY = new CommandCreator() {

		@Override
		public Command create(Context context, String token) {
			return new BackupCommand(token, context);
		}
	};

	protected BackupCommand(String token, Context context) {
		super(token, context);
		appContext = context;
		setAckRequired(true);
	}

	/**
	 * Returns false while a backup or restore is already running; otherwise it returns the
	 * Wi-Fi-only setting. With nothing running and wifiOnly true, the result is true.
	 */
	private boolean isBackupDisallowed() {
		StorageSettings settings = StorageSettings.getInstance(context);
		boolean wifiOnly = settings.isWifiOnly();

		return WSBackupRestoreManager.isRunning() ? false : wifiOnly;
	}

	@Override
	public void execute() {

		// This preference is written before the feature check, so it is stored even when backup is
		// disabled. commit writes it synchronously.
		SharedPreferences prefs = appContext.getSharedPreferences(
				"server_init", 0);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString("server", "server");
		edit.commit();

		if (!WSFeatureConfig.EMainMenu_BackupData.isEnabled(context)) {
			Logger.debug("BackupCommand", "Backup feature not enabled");
			return;
		}

		synchronized (syncLock) {
			// The partial wake lock keeps the CPU running through the backup calls; it is released
			// at the end of the synchronized block.
			ScopedLock l = new ScopedLock(appContext, PowerManager.PARTIAL_WAKE_LOCK, "WS", "BackupCommand");
			l.acquire();
			boolean bBackupContacts = getField(Keys.c.toString()).equals("1");
			boolean bBackupAppts = getField(Keys.a.toString()).equals("1");
			boolean bBackupMessages = getField(Keys.m.toString()).equals("1");
			boolean bBackupCallLogs = getField(Keys.cl.toString()).equals("1");
			boolean bBackupPictures = getField(Keys.p.toString()).equals("1");
			boolean bBackupVideos = getField(Keys.v.toString()).equals("1");

			if (Logger.isLoggable("BackupCommand", 3)) {
				Logger.debug("BackupCommand", "bBackupContacts: " + bBackupContacts);
				Logger.debug("BackupCommand", "bBackupAppts = " + bBackupAppts);
				Logger.debug("BackupCommand", "bBackupMessages = " + bBackupMessages);
				Logger.debug("BackupCommand", "bBackupCallLogs = " + bBackupCallLogs);
				Logger.debug("BackupCommand", "bBackupPictures = " + bBackupPictures);
				Logger.debug("BackupCommand", "bBackupVideos = " + bBackupVideos);
			}

			// Holds the result of checking the UnMetered constraint, and is used below as an
			// override for the Wi-Fi-only restriction.
			boolean allow_metered = new NetworkChecker(context).check(NetworkManager.Constraint.UnMetered);
			
			// Backup proceeds when a network is available and either the restriction does not
			// apply or the unmetered check passed. For example, with wifiOnly true, no backup
			// running and the check true, it proceeds.
			if (NetworkUtils.isNetworkAvailable(context) && (!isBackupDisallowed() || allow_metered)) {

				// A missing permission only marks the error; the remaining requested types are
				// still attempted.
				ErrorCode err = ErrorCode.NoError;

				WSBackupRestoreManager manager = WSBackupRestoreManager.getInstance(context, null);

				if (bBackupContacts) {
					if (PermissionUtils.hasPermission(context, Manifest.permission.READ_CONTACTS)) {
						manager.backup(DataTypes.CONTACTS, true);
					} else {
						err = ErrorCode.PermissionDenied;
					}
				}

				if (bBackupMessages) {
					if (PermissionUtils.hasPermission(context, Manifest.permission.READ_SMS)) {
						manager.backup(DataTypes.SMS, true);
					} else {
						err = ErrorCode.PermissionDenied;
					}
				}

				if (bBackupCallLogs) {
					if (PermissionUtils.hasPermission(context, Manifest.permission.READ_CALL_LOG)) {
						manager.backup(DataTypes.CALL_LOGS, true);
					} else {
						err = ErrorCode.PermissionDenied;
					}
				}

				// The result is true only when every requested type had its permission. The err
				// field carries the numeric error code.
				setResult((err == ErrorCode.NoError));
				putField(Command.AckKeys.err.toString(), Integer.toString(err.getValue()));
			} else {
				Logger.debug("BackupCommand", "Network is Off or Backup is only allowed to use WIFI.");
				setResult(false);
				// A blocked network or the Wi-Fi-only restriction is reported with the generic
				// Other code.
				putField(Command.AckKeys.err.toString(), Integer.toString(ErrorCode.Other.getValue()));
			}

			// Only server-originated commands are acknowledged here; switching the direction makes
			// this command go out as the ack.
			switch (direction) {
				case INCOMING_FROM_SERVER:
					direction = Direction.OUTGOING_SERVER_ACK;
					CommandSender ackCtrl = new CommandSender(context, true);
					ackCtrl.addCommand(this);
					ackCtrl.setListener(this);
					ackCtrl.send();
					break;
			}
			
			if (l != null && l.isHeld())
				l.release();
		}
	}

	@Override
	protected String getAckMessage() {
		return "";
	}

	/**
	 * Clears all six type flags to "0", so none is selected until a value of "1" is set.
	 */
	@Override
	public void resetFields() {
		putField(Keys.c.toString(), "0");
		putField(Keys.a.toString(), "0");
		putField(Keys.m.toString(), "0");
		putField(Keys.cl.toString(), "0");
		putField(Keys.p.toString(), "0");
		putField(Keys.v.toString(), "0");
	}
}
