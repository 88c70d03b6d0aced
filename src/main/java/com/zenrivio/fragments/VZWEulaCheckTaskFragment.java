/*
 * Decides at startup whether the EULA still needs accepting and, when it does, launches the
 * welcome screen for a result while arming a reject-reminder alarm. execute skips the welcome
 * screen in three cases: a migrated user who holds phone permission, a null registration store, or
 * an accepted EULA together with an accepted upgrade EULA. Skipping also cancels the upsell
 * reminder. An OK result from the welcome screen triggers enrollment when the device is not
 * activated, cancels the reject alarm and the welcome notification, and finishes the task; any
 * other result exits the app. The reject and accept times in StorageSettings use 0 to mean unset.
 */
package com.zenrivio.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alvavo.csp.CSPUtility;
import com.zenrivio.activities.VerizonWelcomeActivity;
import com.zenrivio.activitystack.ActivityStackLauncher;
import com.zenrivio.activitystack.StackAction;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.storage.StorageManagerDelegate;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.ixsarix.utils.DeviceUtils2;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.verizon.notifications.EulaRejectNotifier;
import com.zenrivio.verizon.notifications.UpellNotifier;
import com.zenrivio.verizon.notifications.WelcomeNotifier;
import com.zenrivio.wsstorage.StorageSettings;

public class VZWEulaCheckTaskFragment extends TaskFragment {
	
	private static final String TAG = VZWEulaCheckTaskFragment.class.getSimpleName();

	  private void initEulaTimeIfNeeded() {
	        StorageSettings storageSettings = StorageSettings.getInstance(getActivity());
	        // Only the first scheduling records the time, so repeated launches keep the original
	        // reject time until cancelRejectNotificationIfAccepted resets it to 0.
	        if (storageSettings.getEulaRejectTime() == 0) {
	            long utcTime = System.currentTimeMillis();
	            storageSettings.setEulaRejectTime(utcTime);
	        }
	    }

	private void cancelRejectNotificationIfAccepted() {
		RegistrationStorage regStorage = RegistrationStorage
				.getInstance(getActivity());
		// The alarm is cancelled and the time zeroed only when the EULA is stored as accepted;
		// otherwise the alarm stays armed.
		if (regStorage.isEulaAccepted()) {
			Logger.debug(TAG, "EULA accepted. So cancel EULARejectNotification alarm");
			EulaRejectNotifier e = new EulaRejectNotifier(getActivity());
			e.cancelAlarm();
			StorageSettings storageSettings = StorageSettings.getInstance(getActivity());
           storageSettings.setEulaRejectTime(0);
		}
	}

	private void cancelWelcomeNotification() {
		new WelcomeNotifier(getActivity()).cancelNotification();
		
	}
	  private void invokeEnrollmentIfUnregistered() {
	        RegistrationStorage regStorage = RegistrationStorage.getInstance(getActivity());
	        // Enrollment data is set only for a device that is not yet activated.
	        if (!regStorage.isActivated()) {
	            CSPUtility.invokeSetEnrollmentData(getActivity());
	        }
	    }
	  private boolean hasPhoneStatePermission() {

	        String[] permissions = new String[] {
	                Manifest.permission.READ_PHONE_STATE
	        };
	        Context context = getActivity();
	        return PermissionUtils.hasPermissions(context, permissions);
	    }

	  private void cancelAcceptNotificationIfAccepted() {
			RegistrationStorage regStorage = RegistrationStorage.getInstance(getActivity());
			// Clears both the upsell notification and its alarm and zeroes the accepted time, but
			// only once the EULA is accepted.
			if (regStorage.isEulaAccepted()) {
				Logger.debug(TAG, "EULA accepted, so cancel EULAAcceptNotification"
						+ ", alarm and set EULA accepted time 0");
				UpellNotifier e = new UpellNotifier(getActivity());
				e.cancelNotification();
				e.cancelAlarm();
				StorageSettings storageSettings = StorageSettings.getInstance(getActivity());
	           storageSettings.setEulaAcceptedTime(0);
			}
		}

	private void scheduleRejectNotification() {
		initEulaTimeIfNeeded();
		Logger.debug(TAG, "Scheduling EULARejectNotification");
		EulaRejectNotifier e = new EulaRejectNotifier(getActivity());
		e.scheduleAlarm();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 100001 matches the request code used in execute, and -1 is Activity.RESULT_OK; both must
		// hold to continue, and any other result exits the whole app.
		if (requestCode == 100001 && resultCode==-1) {
			// Enrollment runs first, then the notifications are cancelled, and notifyFinished
			// comes last.
			invokeEnrollmentIfUnregistered();
			cancelRejectNotificationIfAccepted();
			cancelWelcomeNotification();
			notifyFinished();
		} else {
			Activity activity = getActivity();
			if (activity != null) {
				ActivityStackLauncher launcher = new ActivityStackLauncher(
						activity.getApplicationContext());
				launcher.execute(StackAction.EXIT_APP);
			}
		}
	}

	@Override
	public void execute() {
		Activity activity = getActivity();
		if (activity != null) {
			RegistrationStorage regStorage = RegistrationStorage
					.getInstance(activity);
			String fullPackageName=getActivity().getPackageName();
			boolean isBRVZMUSBranded = "com.asurion.android.verizon.vms".
                    equals(fullPackageName);
			boolean isMigratedFromPandaAntitheft = DeviceUtils2.isMigrationUser(getActivity());
			boolean isPhoneAccept= this.hasPhoneStatePermission();
			// Defaults to true so that only the branded package needs the extra upgrade
			// acceptance; there it reads upgrade_eula_accepted from the grace-period store, which
			// is false when absent.
			boolean isUpgradeEulaAccept = true;
			if(isBRVZMUSBranded) {
				BrandingStore mGracePeriodStore =
						(BrandingStore) new StorageManagerDelegate(activity.getApplicationContext())
								.getStorage("grace.period.cfg");

				isUpgradeEulaAccept =
						mGracePeriodStore.getBoolean("upgrade_eula_accepted", false);
			}

			Logger.debug(TAG, "isUpgradeEULAAccepted : " + isUpgradeEulaAccept +
					" isMigratedFromSnPBasic : " + isMigratedFromPandaAntitheft +
					" hasPhonePermission : " + isPhoneAccept);

            // Skip the welcome screen when migrated with phone permission, unregistered, or all EULAs accepted
            if(((isMigratedFromPandaAntitheft) && (this.hasPhoneStatePermission())) ||
                    (regStorage==null) ||
					(regStorage.isEulaAccepted() && isUpgradeEulaAccept) ) {
					// Skipping the welcome screen still clears a pending upsell reminder if the
					// EULA is accepted.
					cancelAcceptNotificationIfAccepted();
					notifyFinished();
				} else {
					// The reject reminder is armed before launching, so it exists even if the
					// welcome screen never returns a result.
					scheduleRejectNotification();
					Intent intent = new Intent(activity.getApplicationContext(),
							VerizonWelcomeActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					// The starting activity's extras are copied so the welcome screen receives the
					// same launch data.
					Bundle bundle = activity.getIntent().getExtras();
					if (bundle != null) {
						intent.putExtras(bundle);
					}
					// The activity is started from this fragment so that this fragment's
					// onActivityResult receives request code 100001.
					this.startActivityForResult(intent, 100001);
				}
		} else {
			notifyFinished();
		}
	}

}
