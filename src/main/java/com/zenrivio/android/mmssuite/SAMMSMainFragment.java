/*
 * Runs a combined status screen for web protection and Wi-Fi protection. It reads which features
 * are configured, shows an on/off row for each, and pops up setup dialogs or a reminder based on
 * whether each feature's stored setting is on and whether its accessibility service or permissions
 * are in place. On creation it starts a permission guide, starts an accessibility guide, or goes
 * straight to showReminders; the guides report back through onActivityResult by request code
 * (10004 or 2) and end in requestRefresh, which reruns showReminders. Dialogs are built by
 * createDialog from four integer ids, and while started the fragment listens to both settings
 * stores and the Wi-Fi service so each change redraws a row or the Wi-Fi layout. The feature flags
 * set in onInitialize gate most of this, including whether the settings stores are fetched at all.
 */
package com.zenrivio.android.mmssuite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.zenrivio.android.accessibility.AccessibilityUtil;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.wifi.event.ConnectionEvent;
import com.zenrivio.android.wifi.event.RiskEvent;
import com.zenrivio.android.wifi.result.WifiRisk;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.riskrating.RiskLevel;
import com.zenrivio.sa.resources.R;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.wifi.WifiProtectionService;
import com.zenrivio.wifi.storage.WifiSettings;
import com.zenrivio.wifi.storage.WifiSettingsProvider;
import com.zenrivio.wsstorage.MSSComponentConfig;

/**
 * Implements both the config-change listener for the two settings stores and the Wi-Fi service
 * listener; registration happens in onStart and removal in onPause, so callbacks arrive only
 * between those two calls.
 */
public class SAMMSMainFragment extends SubPaneFragment implements
		BrandingStore.ConfigChangeListener, WifiProtectionService.Listener {
	// dialog ids handled by createDialog
	private static final int SA_POPUP_DIALOG = 1;
	private static final int WIFI_POPUP_DIALOG = 2;
	private static final int WIFI_SA_POPUP_DIALOG = 3;
	/**
	 * REMINDER_DIALOG is shown only from the buttons of the other three dialogs, and only while
	 * reminderEnabled is true.
	 */
	private static final int REMINDER_DIALOG = 4;

	/**
	 * Fetched in onCreate only when web protection is enabled; while null,
	 * needsAccessibilityPermission returns false.
	 */
	private SAStorage saStorage = null;
	/**
	 * Fetched in onCreate only when Wi-Fi protection is enabled; while null, ensureInitialized
	 * returns false.
	 */
	protected WifiSettings wifiStorage = null;
	/**
	 * Last value drawn in each row; the update methods skip redrawing when the new value equals
	 * it, unless forced.
	 */
	private boolean saProtectionOn = false;
	private boolean wifiProtectionOn = false;
	/**
	 * Feature flags read from component config in onInitialize; they choose titles, which rows are
	 * visible and which dialogs may appear.
	 */
	protected boolean wifiProtectionEnabled = false;
	private boolean siteAdvisorEnabled = false;
	/**
	 * When false, the popup buttons do not chain into the reminder dialog; showReminders sets it
	 * true and showPendingReminder sets it false.
	 */
	protected boolean reminderEnabled = true;
	/**
	 * Starts true and is cleared the first time the accessibility guide launches, so
	 * enableAccessibilityGuide launches it at most once per fragment instance.
	 */
	private boolean accessibilityGuideShown = true;
	/**
	 * Holds the last value passed to requestRefresh and is only read inside that method.
	 */
	private boolean refreshPending = false;
	private boolean unusedFlag = false;
	private WifiProtectionService wifiManager;
	/**
	 * True when onCreate received saved state; showReminders then returns without a dialog, so a
	 * recreated screen does not pop them up again.
	 */
	protected boolean hasSavedState;
	private ImageView saIndicator;
	private TextView saStateText;
	private ImageView wifiIndicator;
	private TextView wifiStateText;

	/**
	 * Hidden by hideWifiStatePanel when refreshWifiLayout finds Wi-Fi protection off or
	 * ensureInitialized false; tapping its text opens WiFiSecurityMainFragment.
	 */
	private ViewGroup saWifiStatePanel;
	private ImageView saWifiStateIndicator;
	private TextView saWifiStateText;

	/**
	 * Set true by enableWifiProtection after the service is asked to enable protection.
	 */
	protected boolean wifiSetupDone = false;

	/**
	 * Redraws the Wi-Fi row: true shows the on text in the safe color with no arrow, false shows
	 * the off text in the reminder color with a right arrow. onViewCreated passes force for the
	 * first draw, because the field starts false and a false value would otherwise be skipped.
	 */
	private void updateWifiState(boolean enabled, boolean force) {
		if (force || (wifiProtectionOn != enabled)) {
			wifiProtectionOn = enabled;
			RiskLevel state = RiskLevel.Safe;
			int colorResId = R.color.text_safe;
			int stateTextResId = R.string.state_on;
			if (wifiProtectionOn) {
				wifiStateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
						0);
			} else {
				state = RiskLevel.Reminding;
				colorResId = R.color.text_reminder;
				stateTextResId = R.string.state_off;
				wifiStateText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.ic_right_arrow, 0);
			}
			// The color is masked with 0x00FFFFFF to drop the alpha byte and printed as six hex
			// digits, so an opaque 0xFF112233 becomes #112233 inside the font tag that
			// Html.fromHtml renders.
			String current = String
					.format("<font>%s</font><font color=\"#%06X\">%s  </font>",
							b(R.string.wifi_popup_settings_pref_title),
							Integer.valueOf(t().getColor(colorResId) & 0x00FFFFFF), b(stateTextResId));
			// The indicator level is the RiskLevel ordinal (Safe or Reminding), so the declaration
			// order of that enum decides which drawable level appears.
			wifiIndicator.setImageLevel(state.ordinal());
			wifiStateText.setText(Html.fromHtml(current));
		}
	}

	/**
	 * Does nothing for a null or empty array; exactly one permission switches the description to
	 * the single-permission wording. The guide's result returns to onActivityResult under request
	 * code 10004.
	 */
	private void startPermissionGuide(String[] permissions) {
		if (permissions != null && permissions.length != 0) {
			Bundle guideBundle = new Bundle();
			guideBundle.putString("title",
					b(R.string.sa_permission_tutorial_wifi_title));
			if (permissions.length > 1) {
				guideBundle.putString("description",
						b(R.string.sa_permission_tutorial_wifi_desc));
			} else {
				guideBundle.putString("description",
						b(R.string.sa_permission_tutorial_wifi_desc_one));
			}

			guideBundle.putStringArray("permissions", permissions);
			guideBundle.putString("Trigger", "Wi-Fi Security");
			Intent guideIntent = IntentFactory.createIntent(s(),
					"mcafee.vzw.intent.action.permission_guide");
			// CLEAR_TOP brings an existing guide instance to the top instead of stacking another
			// copy on it.
			guideIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			guideIntent.putExtras(guideBundle);
			SAMMSMainFragment.this.startActivityForResult(guideIntent, 10004);
		}
	}

	/**
	 * Returns null with no activity. A null store leaves its flag true, as if its check had
	 * returned true. Both checks false gives the combined web and Wi-Fi title, only accessibility
	 * false the web title, only Wi-Fi false the Wi-Fi title; with both true no title is set.
	 */
	private Dialog createReminderDialog() {
		Activity activity = s();
		if (activity == null) {
			return null;
		}
		AppAlertDialog.Builder builder = new AppAlertDialog.Builder(activity);
		builder.setStyle(1);
		boolean needAccessibility = true;
		boolean needWifi = true;

		if (saStorage != null) {
			needAccessibility = needsAccessibilityPermission(activity);
		}

		if (wifiStorage != null) {
			needWifi = ensureInitialized(activity);
		}

		if (!needAccessibility && !needWifi) {
			builder.setTitle(R.string.web_wifi_security_reminder_dialog_msg);
		} else if (!needAccessibility) {
			builder.setTitle(R.string.web_security_reminder_dialog_msg);
		} else if (!needWifi) {
			builder.setTitle(R.string.wifi_security_reminder_dialog_msg);
		}
		builder.setCancelable(false);
		// Later only dismisses, so the reminder can return on a later start.
		builder.setPositiveButton(R.string.sa_security_reminder_dialog_btn_later,
				0, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		// No stores the preference off through disableReminder, after which isReminderEnabled is
		// false and showReminders returns early.
		builder.setNegativeButton(R.string.sa_security_reminder_dialog_btn_no,
				1, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						disableReminder();
						dialog.dismiss();
					}
				});

		return builder.create();
	}

	/**
	 * Uses a plain AlertDialog with a custom layout whose own OK view handles the click, unlike
	 * the other popups, which use AppAlertDialog buttons.
	 */
	private Dialog createWifiPopupDialog() {
		AlertDialog dialog = null;
		final Activity activity = s();
		if (activity != null) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(
					activity);
			View content = LayoutInflater.from(s()).inflate(
					R.layout.wifi_popup_auto_preference, null);

			builder.setCancelable(false);
			builder.setView(content);
			TextView btnOk = (TextView) content
					.findViewById(R.id.okButtonPrimaryDialog);

			btnOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// After dismissing, rechecks Wi-Fi: a false result with reminders on follows
					// with the reminder dialog, a true result enables protection through the
					// service instead.
					dismissDialog2(WIFI_POPUP_DIALOG);
					boolean wifiChecking = ensureInitialized(activity);
					if (reminderEnabled && !wifiChecking) {
						showDialog2(REMINDER_DIALOG);
					}
					if(wifiChecking){
						enableWifiProtection();
					}
				}
			});

			dialog = builder.create();
		}

		return dialog;
	}

	/**
	 * Done dismisses and rechecks both features; the reminder shows if reminders are on and either
	 * check returns false, so accessibility true with Wi-Fi false still shows it.
	 */
	private Dialog createWifiSaPopupDialog() {
		AppAlertDialog dialog = null;
		final Activity activity = s();
		if (activity != null) {
			final AppAlertDialog.Builder builder = new AppAlertDialog.Builder(
					s());
			View content = LayoutInflater.from(s()).inflate(
					R.layout.wifi_sa_popup_auto_preference, null);

			builder.setCancelable(false);
			builder.setPositiveButton(R.string.btn_done,
					1, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							boolean accessibilityChecking = needsAccessibilityPermission(activity);
							boolean wifiChecking = ensureInitialized(activity);
							if (reminderEnabled
									&& (!accessibilityChecking || !wifiChecking)) {
								showDialog2(REMINDER_DIALOG);
							}
						}
					});

			builder.setView(content);
			builder.setTitle(R.string.wifi_sa_popup_settings_title);
			dialog = builder.create();
		}

		return dialog;
	}

	/**
	 * Done rechecks only the accessibility state and shows the reminder when that returns false
	 * and reminders are on.
	 */
	private Dialog createSaPopupDialog() {
		AppAlertDialog dialog = null;
		final Activity activity = s();
		if (activity != null) {
			final AppAlertDialog.Builder builder = new AppAlertDialog.Builder(
					activity);
			View content = LayoutInflater.from(activity).inflate(
					R.layout.sa_popup_auto_preference, null);

			builder.setCancelable(false);
			builder.setPositiveButton(R.string.btn_done,
					1, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							boolean accessibilityChecking = needsAccessibilityPermission(activity);
							dialog.dismiss();
							if (reminderEnabled && !accessibilityChecking) {
								showDialog2(REMINDER_DIALOG);
							}
						}
					});

			builder.setView(content);
			builder.setTitle(R.string.sa_popup_settings_title);
			dialog = builder.create();
		}

		return dialog;
	}

	/**
	 * Posts the visibility change to the UI thread, so it can be called from the service and
	 * storage callbacks that reach refreshWifiLayout as well as from UI code.
	 */
	private void hideWifiStatePanel() {
		TaskRunner.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				saWifiStatePanel.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Stores the flag and runs showReminders only when it is true; any exception from it is logged
	 * as a warning instead of propagating into onCreate or the activity-result path.
	 */
	private void requestRefresh(boolean pending) {
		refreshPending = pending;
		if (refreshPending) {
			try {
				showReminders();
			} catch (Exception e) {
				Logger.warn("SAMMSMainFragment", "error", e);
			}
		}
	}

	/**
	 * Same drawing rules as updateWifiState for the web row, but returns first when the fragment
	 * has no activity, since the strings and color are read through the fragment.
	 */
	private void updateSaState(boolean enabled, boolean force) {
		if (s() == null) {
			return;
		}
		if (force || (saProtectionOn != enabled)) {
			saProtectionOn = enabled;
			RiskLevel state = RiskLevel.Safe;
			int colorResId = R.color.text_safe;
			int stateTextResId = R.string.state_on;
			if (saProtectionOn) {
				saStateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			} else {
				state = RiskLevel.Reminding;
				colorResId = R.color.text_reminder;
				stateTextResId = R.string.state_off;
				saStateText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.ic_right_arrow, 0);
			}
			String current = String
					.format("<font>%s</font><font color=\"#%06X\">%s  </font>",
							b(R.string.mms_main_current),
							Integer.valueOf(t().getColor(colorResId) & 0x00FFFFFF), b(stateTextResId));
			saIndicator.setImageLevel(state.ordinal());
			saStateText.setText(Html.fromHtml(current));
		}
	}

	/**
	 * Returns true only when the stored protection flag is true and the accessibility service is
	 * not enabled; a null context or store gives false. Protection true with accessibility off
	 * gives true; protection false gives false whatever the service state.
	 */
	private boolean needsAccessibilityPermission(Context context) {
		boolean needsPermission = false;
		if (context != null && saStorage != null) {
			boolean isEnabled = AccessibilityUtil.isEnabled(context);
			if (saStorage.getBoolean("protection",
					false) && !isEnabled) {
				needsPermission = true;
			}
		}
		return needsPermission;
	}

	/**
	 * On RESULT_OK it returns early when getPermissions2 yields nothing; otherwise it tracks the
	 * denied permissions and requests them through the host activity, which is cast to
	 * BaseActivity. Any other result goes straight to the accessibility guide check.
	 */
	private void handlePermissionResult(int resultCode) {
		final Activity activity = s();
		if (activity != null) {
			if (resultCode == Activity.RESULT_OK) {

				final String[] permissions = getPermissions2();

				if (permissions == null || permissions.length == 0) {
					return;
				}

				PermissionUtils.trackPermissions(activity, "Wi-Fi Security",
						PermissionUtils.getDeniedPermissions(activity, permissions), null);

				((BaseActivity) activity).requestPermissionsWithCallback(
						permissions, new BaseActivity.PermissionCallback() {
							@Override
							public void onPermissionsResult(
									String[] all_permissions,
									boolean[] permission_granted,
									String[] optional_permissions,
									boolean[] optional_permissions_granted) {
								PermissionUtils.trackPermissions(
										activity.getApplicationContext(),
										"Wi-Fi Security", optional_permissions,
										optional_permissions_granted);
								// Shows one toast at the first denied permission, then stops
								// scanning.
								for (int i = 0; i < permission_granted.length; i++) {
									if (!permission_granted[i]) {
										ToastHelper.makeText(s(),
												R.string.ws_no_permissions_tips,
												Toast.LENGTH_LONG).show();
										break;
									}
								}

								// Refresh runs only when the accessibility guide was not launched;
								// otherwise the guide's return under request code 2 triggers it.
								boolean guideBoolean = enableAccessibilityGuide(activity);
								requestRefresh(!guideBoolean);
							}
						});
			} else {
				boolean guideBoolean = enableAccessibilityGuide(activity);
				requestRefresh(!guideBoolean);
			}
		}
	}

	/**
	 * Called when a state row is tapped. It clears reminderEnabled first so a popup's Done button
	 * does not chain into the reminder dialog, and unlike showReminders it ignores the reminder
	 * preference and saved state.
	 */
	private void showPendingReminder(Context context) {
		boolean needAccessibility = needsAccessibilityPermission(context);
		boolean needWifi = ensureInitialized(context);
		reminderEnabled = false;

		// With both features on: both checks false gives the combined popup, only Wi-Fi false the
		// Wi-Fi popup, only accessibility false the web popup, both true nothing.
		if (siteAdvisorEnabled && wifiProtectionEnabled) {
			if (!needAccessibility && !needWifi) {
				showDialog2(WIFI_SA_POPUP_DIALOG);
			} else if (!needWifi) {
				showDialog2(WIFI_POPUP_DIALOG);
			} else if (!needAccessibility) {
				showDialog2(SA_POPUP_DIALOG);
			}
		} else if (siteAdvisorEnabled && !needAccessibility) {
			// Only this branch calls removeDialog2 before showing its dialog.
			removeDialog2(SA_POPUP_DIALOG);
			showDialog2(SA_POPUP_DIALOG);
		} else if (wifiProtectionEnabled && !needWifi) {
			showDialog2(WIFI_POPUP_DIALOG);
		}
	}

	/**
	 * Sends a screen-view report with fixed screen and feature fields, only when the report client
	 * says reporting is enabled; called from onStart, so it runs each time the screen starts.
	 */
	private void reportWebSecScreen(Context c) {

		ReportClient reportClient = new ReportTrackerImpl(s()
				.getApplicationContext());
		if (reportClient.isEnabled() == true) {

			Report screenReport = ReportFactory.create("screen");

			screenReport.putField("screen",
					"Web Security - Main Screen");
			screenReport.putField("feature", "Security");
			screenReport.putField("userInitiated", "true");

			reportClient.report(screenReport);

			Logger.debug("REPORT", "reportScreenWebSecReport");
		}
	}

	/**
	 * Undoes the three registrations made in onStart, so no storage or service callback reaches a
	 * paused fragment.
	 */
	@Override
	public void onPause() {
		if (wifiManager != null) {
			wifiManager.removeListener(this);
		}
		if (saStorage != null) {
			saStorage.unregisterListener(this);
		}
		if (wifiStorage != null) {
			wifiStorage.unregisterListener(this);
		}

		super.onPause();
	}

	/**
	 * Rechecks each enabled feature without forcing, so a row redraws only if its state changed
	 * while the screen was away.
	 */
	@Override
	public void onResume() {
		super.onResume();

		if (siteAdvisorEnabled) {
			updateSaState(needsAccessibilityPermission(s()), false);
		}

		if (wifiProtectionEnabled) {
			updateWifiState(ensureInitialized(s()), false);
		}
	}

	/**
	 * Sets reminderEnabled true before the preference check, so popups shown later can chain to
	 * the reminder. Returns without a dialog when reminders were turned off or the fragment was
	 * recreated from saved state.
	 */
	protected void showReminders() {
		// show accessibility dialog or Wi-Fi protection setting
		final Activity activity = s();
		if (activity != null) {
			boolean needAccessibility = needsAccessibilityPermission(activity);
			boolean needWifi = ensureInitialized(activity);

			reminderEnabled = true;
			if (!isReminderEnabled() || hasSavedState) {
				return;
			}

			// Chooses at most one popup with the same order as showPendingReminder, but the
			// web-only branch shows its dialog without removing it first.
			if (siteAdvisorEnabled && wifiProtectionEnabled) {

				if (!needAccessibility && !needWifi) {
					showDialog2(WIFI_SA_POPUP_DIALOG);
				} else if (!needWifi) {
					showDialog2(WIFI_POPUP_DIALOG);
				} else if (!needAccessibility) {
					showDialog2(SA_POPUP_DIALOG);
				}
			} else if (siteAdvisorEnabled && !needAccessibility) {
				showDialog2(SA_POPUP_DIALOG);
			} else if (wifiProtectionEnabled && !needWifi) {
				showDialog2(WIFI_POPUP_DIALOG);
			}
		}
	}

	/**
	 * Code 10004 is the permission guide from startPermissionGuide and 2 is the accessibility
	 * guide from enableAccessibilityGuide; exceptions from the permission path are logged at debug
	 * level and not rethrown.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10004) {
			try {
				handlePermissionResult(resultCode);
			} catch (Exception e) {
				Logger.debug("SAMMSMainFragment",
						"exception when handle activity result", e);
			}
		} else if (requestCode == 2) {
			requestRefresh(true);
		}
	}

	/**
	 * Takes one of three paths: a self-launch from the accessibility guide refreshes directly,
	 * otherwise denied permissions start the permission guide, otherwise the accessibility guide
	 * is tried and reminders are shown if it does not launch.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		hasSavedState = (savedInstanceState != null);
		final Activity activity = s();
		if (activity != null) {
			Logger.debug("SAMMSMainFragment", "onCreate");
			// Stores are fetched only if these flags are already true here; otherwise they stay
			// null and both state checks return false.
			if (siteAdvisorEnabled) {
				saStorage = SAStorageAgent.getSettingsStorage(activity);
			}

			if (wifiProtectionEnabled) {
				wifiStorage = WifiSettingsProvider.getSettings(activity);
			}
			Intent intent = activity.getIntent();
			boolean isSelfLaunch = intent.getBooleanExtra(
					"accessibility:self_launch", false);
			if (isSelfLaunch) {
				// Clears the extra on the activity's intent so a later recreation with the same
				// intent does not take this path again.
				intent.putExtra("accessibility:self_launch", false);
				requestRefresh(true);
			} else {
				boolean mElementGuideShown = false;
				String[] permissions = getPermissions2();
				if (permissions != null) {
					permissions = PermissionUtils.getDeniedPermissions(s(), permissions);
					if (permissions != null && permissions.length > 0) {
						// Writes the Wi-Fi setting as on in the background before the permission
						// guide starts, so the stored flag reads true when the guide returns.
						BackgroundExecutor.execute(new Runnable() {
							@Override
							public void run() {
								WifiSettingsProvider
										.getSettings(activity)
										.edit().putBoolean("WiFiprotection", true)
										.commit();
							}
						});

						startPermissionGuide(permissions);
						mElementGuideShown = true;
					}
				}

				if (!mElementGuideShown) {
					boolean guideBoolean = enableAccessibilityGuide(activity);
					if (!guideBoolean) {
						requestRefresh(true);
					}
				}
			}
		}
	}

	/**
	 * Looks up every view, then configures each row: an enabled feature gets an arrow, a tap
	 * handler that calls showPendingReminder and a forced first draw; a disabled feature has its
	 * indicator and text hidden.
	 */
	@Override
	public void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);

		final Context context = s().getApplicationContext();

		saIndicator = (ImageView) view.findViewById(R.id.sa_indicator);
		saStateText = (TextView) view.findViewById(R.id.sa_state);

		wifiIndicator = (ImageView) view.findViewById(R.id.wifi_indicator);
		wifiStateText = (TextView) view.findViewById(R.id.wifi_state);

		saWifiStatePanel = (ViewGroup) view
				.findViewById(R.id.sa_wifi_state_panel);
		saWifiStateIndicator = (ImageView) view
				.findViewById(R.id.sa_wifi_state_indicator);
		saWifiStateText = (TextView) view.findViewById(R.id.sa_wifi_state);
		// Tapping the panel text swaps the sub-pane to WiFiSecurityMainFragment on the
		// subPaneStack back stack; a failure is only logged.
		saWifiStateText.setClickable(true);
		saWifiStateText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					replaceFragment(getFragmentManagerHelper(),
							WiFiSecurityMainFragment.class.getName(),
							R.id.subPane, null, null, "subPaneStack");
				} catch (Exception e) {
					if (Logger.isLoggable("SAMMSMainFragment", 6))
						Logger.error("SAMMSMainFragment", e.getMessage(), e);
				}
			}
		});

		TextView mainTitle = (TextView) view.findViewById(R.id.pageTitle);
		mainTitle.setText(this.getTitleText(context));
		TextView mainSummary = (TextView) view.findViewById(R.id.pageSummary);
		mainSummary.setText(this.getSummaryText(context));

		int icon_right_arrow = R.drawable.ic_right_arrow;
		if (siteAdvisorEnabled) {
			saStateText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					icon_right_arrow, 0);
			saStateText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPendingReminder(context);
				}
			});
			// Forced so the first draw happens even when the value equals the field's initial
			// false.
			updateSaState(needsAccessibilityPermission(context), true);
		} else {
			saStateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			saIndicator.setVisibility(View.GONE);
			saStateText.setVisibility(View.GONE);
		}

		if (wifiProtectionEnabled) {
			wifiStateText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					icon_right_arrow, 0);
			wifiStateText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPendingReminder(context);
				}
			});
			updateWifiState(ensureInitialized(context), true);
		} else {
			wifiStateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			wifiIndicator.setVisibility(View.GONE);
			wifiStateText.setVisibility(View.GONE);
		}
	}

	/**
	 * Both settings stores report here by key: a protection change redraws the web row, a
	 * WiFiprotection change redraws the Wi-Fi row and the Wi-Fi layout, and other keys are
	 * ignored.
	 */
	@Override
	public void onConfigChanged(BrandingStore sender, String key) {
		Logger.debug("SAMMSMainFragment", "onStorageChanged");
		if (key.equals("protection")) {
			updateSaState(needsAccessibilityPermission(s()), false);
		}
		if (key.equals("WiFiprotection")) {
			updateWifiState(ensureInitialized(s()), false);
			refreshWifiLayout();
		}
	}

	/**
	 * Connection and risk changes from the Wi-Fi service both just re-evaluate the Wi-Fi layout.
	 */
	@Override
	public void onConnectionStateChanged(ConnectionEvent arg0) {
		refreshWifiLayout();
	}

	@Override
	public void onRiskChanged(RiskEvent arg0, WifiRisk arg1, Object arg2) {
		refreshWifiLayout();
	}

	/**
	 * Returns an empty array here, so handlePermissionResult returns before requesting anything
	 * unless a subclass returns permissions.
	 */
	public String[] getPermissions2() {
		return new String[] {};
	}

	/**
	 * Hides the panel unless Wi-Fi protection is enabled, the service is known and
	 * ensureInitialized returns true. It then classifies the current risk: OpenWifi gives the open
	 * layout; ARP spoofing, Karma, SSL split, SSL strip or WEP give the threat layout; any other
	 * type or no risk gives the secure layout.
	 */
	protected void refreshWifiLayout() {
		if (wifiProtectionEnabled && wifiManager != null) {
			if (ensureInitialized(s())) {
				if (wifiManager.getCurrentRisk() != null ) {
					WifiRisk.RiskType riskType=wifiManager.getCurrentRisk().getRiskType();
					if(riskType== WifiRisk.RiskType.OpenWifi){
						Logger.debug("SAMMSMainFragment", "--OpenWifi--");
						showOpenWifiLayout();
					}else if(riskType== WifiRisk.RiskType.ARPSpoofing||riskType== WifiRisk.RiskType.Karma||
							riskType== WifiRisk.RiskType.SSLSplit||riskType== WifiRisk.RiskType.SSLStrip
							||riskType== WifiRisk.RiskType.WepWifi){
						Logger.debug("SAMMSMainFragment", "--threat--"+riskType);
						showThreatLayout();
					}else{
						showSecureWifiLayout();
					}
				}
				else {
					Logger.debug("SAMMSMainFragment", "--!!risk--"+wifiManager.getStatus());
					showSecureWifiLayout();
				}
			} else {
				hideWifiStatePanel();
			}
		} else {
			hideWifiStatePanel();
		}
	}

	/**
	 * The three layout methods only log here and are protected, so a subclass can override them to
	 * change the panel.
	 */
	protected void showThreatLayout() {
		Logger.debug("SAMMSMainFragment", "showUnsecuredWifiLayout");
	}

	protected void showOpenWifiLayout() {
		Logger.debug("SAMMSMainFragment", "showOpenWifiLayout");
	}

	protected void showSecureWifiLayout() {
		Logger.debug("SAMMSMainFragment", "showSecureWifiLayout");
	}

	/**
	 * Asks the shared service instance to enable protection; called from the Wi-Fi popup when
	 * ensureInitialized returns true.
	 */
	protected void enableWifiProtection() {
		WifiProtectionService.getInstance(q()).enableProtection();
		wifiSetupDone = true;
	}

	/**
	 * Sets the feature URI, name and layout used by the sub-pane base, reads both feature flags
	 * from component config, and gets the Wi-Fi service only once, with the application context.
	 */
	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);

		Logger.debug("SAMMSMainFragment", "onInitializeAttributes");

		this.featureUri = context.getString(R.string.feature_sa_mainpage);
		this.name = context.getString(R.string.feature_sa);
		this.layoutResId = R.layout.sa_mms_main;

		wifiProtectionEnabled = MSSComponentConfig.EWiFiProtection
				.isEnabled(context.getApplicationContext());
		siteAdvisorEnabled = MSSComponentConfig.ESiteAdvisor
				.isEnabled(context.getApplicationContext());
		if (wifiManager == null) {
			wifiManager = WifiProtectionService.getInstance(context
					.getApplicationContext());
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Launches the accessibility guide only while it has not launched from this instance, the
	 * accessibility service is enabled and web protection is configured, and returns whether it
	 * launched. It first stores protection as on in the background. The guide carries a
	 * main-screen intent with self_launch set, which onCreate recognises, and its result arrives
	 * as request code 2.
	 */
	protected boolean enableAccessibilityGuide(final Activity activity) {
		boolean onGuideSetup = false;
		boolean siteAdvisorOn = AccessibilityUtil.isEnabled(activity);
		if (accessibilityGuideShown && siteAdvisorOn && siteAdvisorEnabled) {
			BackgroundExecutor.execute(new Runnable() {
				@Override
				public void run() {
					SAStorageAgent.getSettingsStorage(activity).edit()
							.putBoolean("protection", true).commit();
				}
			});
			accessibilityGuideShown = false;
			Intent accessibilityIntent = IntentFactory.createIntent(activity,
					"mcafee.intent.action.accessibility_guide");
			// REORDER_TO_FRONT brings an existing guide activity forward instead of starting a
			// second one.
			accessibilityIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			accessibilityIntent.putExtra("is-single-feature", true);
			accessibilityIntent.putExtra("icon",
					R.drawable.accessibility_icon_web_protect);

			Intent mainIntent = new Intent("mcafee.vzw.intent.action.main.sa");
			mainIntent.putExtra("accessibility:self_launch", true);
			accessibilityIntent.putExtra("base-activity", mainIntent);
			accessibilityIntent.putExtra("initiate-feature", "Web Protection");
			SAMMSMainFragment.this.startActivityForResult(
					accessibilityIntent, 2);

			onGuideSetup = true;
		}
		return onGuideSetup;
	}

	/**
	 * Only reads state: returns true when the stored WiFiprotection flag is true and the required
	 * permissions are missing, and false for a null context or store. A true flag with permissions
	 * granted gives false.
	 */
	protected boolean ensureInitialized(Context context) {
		boolean onReminding = false;
		if (context != null && wifiStorage != null) {
			if (wifiStorage.getBoolean("WiFiprotection", false)
					&& !SAComponent.hasRequiredPermissions(context))
				onReminding = true;
		}

		return onReminding;
	}
	
	/**
	 * Maps the four dialog ids to their builders; an unknown id returns null, as does any builder
	 * called without an activity.
	 */
	@Override
	protected Dialog createDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case SA_POPUP_DIALOG:
			dialog = createSaPopupDialog();
			break;
		case WIFI_POPUP_DIALOG:
			dialog = createWifiPopupDialog();
			break;
		case WIFI_SA_POPUP_DIALOG:
			dialog = createWifiSaPopupDialog();
			break;
		case REMINDER_DIALOG:
			dialog = createReminderDialog();
			break;

		}
		return dialog;

	}
	
	/**
	 * Checks the two flags in order; with both false the second branch matches and gives the Wi-Fi
	 * intro. The three conditions cover every combination, so the empty default is never returned.
	 */
	public String getSummaryText(Context context) {
		String strSummary = "";

		if (siteAdvisorEnabled && wifiProtectionEnabled)
			strSummary = context.getString(R.string.mms_main_sa_wp_intro);
		else if (!siteAdvisorEnabled)
			strSummary = context.getString(R.string.mms_main_wp_intro);
		else if (!wifiProtectionEnabled)
			strSummary = context.getString(R.string.mms_main_intro);

		return strSummary;
	}

	/**
	 * Same order as getSummaryText: both enabled and web-only share one title, and both false
	 * gives the Wi-Fi title.
	 */
	public String getTitleText(Context context) {
		String title = "";
		if (siteAdvisorEnabled && wifiProtectionEnabled) {
			title = context.getString(R.string.mms_sa_main_title);
		} else if (!siteAdvisorEnabled) {
			title = context.getString(R.string.mms_wifi_main_title);
		} else if (!wifiProtectionEnabled) {
			title = context.getString(R.string.mms_sa_main_title);
		}

		return title;
	}
	
	/**
	 * Reads the reminder preference from default shared preferences, treating a missing value as
	 * true.
	 */
	protected boolean isReminderEnabled() {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(s());

		return preferences.getBoolean(
				"sa_pref_protection_show_reminder_key", true);
	}

	/**
	 * Writes the preference with commit, which saves synchronously, so a showReminders call right
	 * after already sees false.
	 */
	protected void disableReminder() {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(s());
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("sa_pref_protection_show_reminder_key", false);
		editor.commit();

	}

	/**
	 * Registers on the stores and service that exist, matching the removals in onPause, then sends
	 * the screen report.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (saStorage != null) {
			saStorage.registerListener(this);
		}

		if (wifiStorage != null) {
			wifiStorage.registerListener(this);
		}

		if (wifiManager != null) {
			wifiManager.addListener(this);
		}

		Context context = s() == null ? null : s().getApplicationContext();
		if (context != null) {
			reportWebSecScreen(context);
		}

	}

	/**
	 * A service disconnect re-evaluates the layout like the other service callbacks.
	 */
	@Override
	public void onDisconnect() {
		Logger.debug("SAMMSMainFragment", "onDisconnect");
		refreshWifiLayout();
	}


	// The obfuscated support-library accessors this screen was written against.
	private FragmentActivity s() { return getActivity(); }
	/**
	 * Returns the fragment's context; used only by enableWifiProtection.
	 */
	private Context q() { return getContext(); }
	private Resources t() { return getResources(); }
	private String b(int resId) { return getString(resId); }
}
