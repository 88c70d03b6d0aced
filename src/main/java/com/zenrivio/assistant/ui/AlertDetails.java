/*
 * Shows the details of one detected threat and lets the user remove or disable it, keep it, or
 * quarantine it. launch fetches a cloud reputation for app threats on a background thread, stores
 * it in the static cachedRating on the UI thread and then starts the activity. onCreate runs the
 * same fetch again and calls bindButtons when it finishes. bindButtons wires the action buttons
 * and fills the title, app info, risk and description views. onResume registers with the threat
 * manager and rebinds, or finishes if the threat is gone or being processed; onPause unregisters.
 * Every action goes through ThreatManager.performAction, whose listener either finishes the screen
 * or shows a toast on the UI thread.
 */
package com.zenrivio.assistant.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.concurrent.UiThreadHandler;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.cloudscan.mc20.AppReputation;
import com.zenrivio.cloudscan.mc20.CloudScanManager;
import com.zenrivio.cloudscan.mc20.RatingURL;
import com.zenrivio.cloudscan.mc20.ReputationDesc;
import com.zenrivio.cloudscan.mc20.ReputationResult;
import com.zenrivio.dsf.common.ActionType;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.dsf.scan.core.Threat.Type;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportSender;
import com.zenrivio.report.ReportSenderImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.riskrating.RiskLevel;
import com.zenrivio.share.manager.ShareManager;
import com.zenrivio.utils.QuarantineNotifier;
import com.zenrivio.vsm.ThreatMarker;
import com.zenrivio.vsm.config.Customization;
import com.zenrivio.vsm.config.VsmConfig;
import com.zenrivio.vsm.core.util.AppInfoUtils;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.ThreatManager;
import com.zenrivio.vsm.ui.ThreatViewHelper;
import com.zenrivio.vsmandroid.SharePrompt;
import com.zenrivio.vsmandroid.ThreatActionListener;
import com.zenrivio.vsmandroid.base.BaseActivity;

import java.util.List;

public class AlertDetails extends BaseActivity implements ThreatManager.ThreatListener {
	/**
	 * Static, so it is shared by every instance and survives between screens. It is written only
	 * on the UI thread, by the posts in launch and onCreate. It is read by showAppDescription and
	 * populateUrlList. Until the current fetch posts, it still holds the previous threat's rating.
	 * It is null for threats that are not apps or when the query returns nothing.
	 */
	private static AppReputation cachedRating = null;
	private Threat threat = null;
	/**
	 * Flipped by toggleUrlList; showUrls refills the URL rows only when this is true.
	 */
	private boolean urlsExpanded = false;
	/**
	 * Child count of url_desc_layout before URL rows were appended; clearUrlViews removes children
	 * from this index onward, and 0 means there is nothing to remove.
	 */
	private int urlViewCount = 0;
	/**
	 * Set in onCreate; onPause, onResume and the helpers that need a Context all rely on it.
	 */
	private Context appContext = null;

	/**
	 * Carries the threat across a configuration change: createSavedInstance fills it and
	 * loadConfigurationChangeState reads it back.
	 */
	private class AlertDetailsState extends BaseActivity.SavedState {
		public Threat threat;
	}

	/**
	 * Called just before an async delete starts; does nothing when there is no threat or no
	 * ThreatMarker instance.
	 */
	private void removeThreatMarker() {
		if (threat != null) {
			ThreatMarker bucket = ThreatMarker.getInstance(appContext);
			if (bucket != null) {
				bucket.remove(threat.getId());
			}
		}
	}

	/**
	 * Called when Keep is tapped, before the trust dialog is answered; skipped under the same null
	 * conditions as removeThreatMarker.
	 */
	private void addThreatMarker() {
		if (threat != null) {
			ThreatMarker bucket = ThreatMarker.getInstance(appContext);
			if (bucket != null) {
				bucket.add(threat.getId());
			}
		}
	}
	
	/**
	 * Maps the numeric infection type from a reputation result to a label string. Because default
	 * falls into case 0, every code outside 1 to 8 yields the malware label, so the passed default
	 * is overwritten on every path. Example: code 3 gives vsm_infection_type_pup and code 42 gives
	 * the malware label.
	 */
	private int infectionTypeResId(int infectionType, int defaultResId) {
		switch (infectionType) {

		// Unknown threat category and other category
		default:
		case 0:
			defaultResId = R.string.vsm_infection_type_malware;
			break;
		// Malware threat category
		case 1:
			defaultResId = R.string.vsm_infection_type_malware;
			break;
		// Spam threat category
		case 2:
			defaultResId = R.string.vsm_infection_type_spam;
			break;
		// Potentially Unwanted Program threat category
		case 3:
			defaultResId = R.string.vsm_infection_type_pup;
			break;
		// Phishing threat category
		case 4:
			defaultResId = R.string.vsm_infection_type_phishing;
			break;
		// Virus threat category
		case 5:
			defaultResId = R.string.vsm_infection_type_virus;
			break;
		// Trojan threat category
		case 6:
			defaultResId = R.string.vsm_infection_type_trojan;
			break;
		// Exploit threat category
		case 7:
			defaultResId = R.string.vsm_infection_type_exploit;
			break;
		// Suspicious threat category
		case 8:
			defaultResId = R.string.vsm_infection_type_suspicious;
			break;
		}

		return defaultResId;
	}

	/**
	 * Same labels keyed by Threat.Type; types with no case return defaultResId unchanged, and
	 * every caller here passes the suspicious label.
	 */
	private int infectionTypeResIdByType(Type type, int defaultResId) {
		switch (type) {

		// Malware threat category
		case Malware:
			defaultResId = R.string.vsm_infection_type_malware;
			break;
		// Spam threat category
		case Spam:
			defaultResId = R.string.vsm_infection_type_spam;
			break;
		// Potentially Unwanted Program threat category
		case PUP:
			defaultResId = R.string.vsm_infection_type_pup;
			break;
		// Phishing threat category
		case Phishing:
			defaultResId = R.string.vsm_infection_type_phishing;
			break;
		// Virus threat category
		case Virus:
			defaultResId = R.string.vsm_infection_type_virus;
			break;
		// Trojan threat category
		case Trojan:
			defaultResId = R.string.vsm_infection_type_trojan;
			break;
		// Exploit threat category
		case Exploit:
			defaultResId = R.string.vsm_infection_type_exploit;
			break;
		// Suspicious threat category
		case Suspicious:
			defaultResId = R.string.vsm_infection_type_suspicious;
			break;
		// Other categories keep the given default
		default:
			break;
		}

		return defaultResId;
	}	
	
	/**
	 * Rating 0 gives unknown in grey, 1 and any value outside 0 to 4 give safe in green, 2 and 3
	 * give medium in orange, and 4 gives high in red. The image level is the RiskLevel ordinal, so
	 * a level-list drawable can pick its icon from it. Example: 3 selects Reminding, orange and
	 * the medium text.
	 */
	private void applyRiskLevel(int riskRatingValue, TextView riskLevelView, ImageView riskImageView) {
		int riskLevel = 0;
		int color = 0;

		switch (riskRatingValue) {
		case 0:
			riskLevel = RiskLevel.Info.ordinal();
			color = getResources().getColor(R.color.text_grey);
			riskImageView.setVisibility(View.VISIBLE);
			riskImageView.setImageLevel(riskLevel);
			riskLevelView.setVisibility(View.VISIBLE);
			riskLevelView.setText(getString(R.string.app_risk_rating_unknown));
			break;
		default:
		case 1:
			riskLevel = RiskLevel.Safe.ordinal();
			color = getResources().getColor(R.color.text_green);
			riskImageView.setVisibility(View.VISIBLE);
			riskImageView.setImageLevel(riskLevel);
			riskLevelView.setVisibility(View.VISIBLE);
			riskLevelView.setText(getString(R.string.app_risk_rating_safe));
			break;
		case 2:
		case 3:
			riskLevel = RiskLevel.Reminding.ordinal();
			color = getResources().getColor(R.color.text_orange);
			riskImageView.setVisibility(View.VISIBLE);
			riskImageView.setImageLevel(riskLevel);
			riskLevelView.setVisibility(View.VISIBLE);
			riskLevelView.setText(getString(R.string.app_risk_rating_medium));
			break;
		case 4:
			riskLevel = RiskLevel.Risk.ordinal();
			color = getResources().getColor(R.color.text_red);
			riskImageView.setVisibility(View.VISIBLE);
			riskImageView.setImageLevel(riskLevel);
			riskLevelView.setVisibility(View.VISIBLE);
			riskLevelView.setText(getString(R.string.app_risk_rating_high));
			break;
		}

		// Every branch assigns color, because default falls through into case 1.
		riskLevelView.setTextColor(color);
	}
	
	/**
	 * Sends a screen-view report for the threat details screen; onCreate calls it once per
	 * creation.
	 */
	private void reportScreenView(final Context context) {
		ReportFactory.report(context, "Security Scan - Threat Details", "Security", null, Boolean.TRUE, null);
		Logger.debug("REPORT", "Assistant reportScreenThreatDetails");
	}	
	
	/**
	 * Clears the rows appended earlier, then shows the header with the URL count. With one URL the
	 * header uses threat_details_url_desc1, and with more it uses desc2. When expanded it rebuilds
	 * the rows so they match the current rating, and tapping the header toggles the list.
	 */
	private void showUrls(final List<RatingURL> urlList, final boolean show) {
		LinearLayout urlLayout = (LinearLayout) findViewById(R.id.url_layout);
		if (urlsExpanded)
			clearUrlViews();
		if (show) {
			urlLayout.setVisibility(View.VISIBLE);
			LinearLayout urlDescLayout = (LinearLayout) findViewById(R.id.url_desc_layout);
			urlDescLayout.setVisibility(View.VISIBLE);
			TextView urlDescView = (TextView) findViewById(R.id.url_desc);
			urlDescView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.expander_ic_minimized, 0);
			urlDescView.setClickable(true);
			urlDescView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toggleUrlList();
				}
			});
			// The caller passes show as true only for a non-null, non-empty list, so size() is
			// reached only then.
			final int urlCount = urlList.size();
			urlDescView
					.setText(String.format(urlCount > 1 ? getString(R.string.threat_details_url_desc2) : getString(
							R.string.threat_details_url_desc1), urlCount));
			if (urlsExpanded) {
				populateUrlList(true);
			}
		} else {
			// When show is false the URL description block is hidden.
			LinearLayout urlDescLayout = (LinearLayout) findViewById(R.id.url_desc_layout);
			urlDescLayout.setVisibility(View.GONE);
			urlDescLayout = (LinearLayout) findViewById(R.id.url_desc_layout);
			urlDescLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Uses the same rating-to-RiskLevel mapping as applyRiskLevel and sets that ordinal as the
	 * drawable level of the caption and notch backgrounds.
	 */
	private void applyRiskBackground(final int riskRatingValue) {
		int index = 0;
		switch (riskRatingValue) {
		case 0:
			index = RiskLevel.Info.ordinal();
			break;
		default:
		case 1:
			index = RiskLevel.Safe.ordinal();
			break;
		case 2:
		case 3:
			index = RiskLevel.Reminding.ordinal();
			break;
		case 4:
			index = RiskLevel.Risk.ordinal();
			break;
		}

		RelativeLayout captionBg = (RelativeLayout) findViewById(R.id.app_caption);
		captionBg.getBackground().setLevel(index);
		View v = findViewById(R.id.notch);
		v.getBackground().setLevel(index);
	}

	/**
	 * Appends one row per URL under the header. All rating 3 URLs come first with a red icon, then
	 * all rating 2 URLs with a yellow icon; other ratings get no row. Example: ratings 2, 3, 1
	 * give the 3 row, then the 2 row. With show false or no URL data, it removes the rows instead.
	 */
	private void populateUrlList(final boolean show) {
		LinearLayout urlDescLayout = (LinearLayout) findViewById(R.id.url_desc_layout);
		TextView urlDescView = (TextView) findViewById(R.id.url_desc);
		if (show && cachedRating != null && cachedRating.urls != null) {
			// The boundary is recorded before adding, so clearUrlViews later removes only these
			// appended rows and keeps the header children.
			urlViewCount = urlDescLayout.getChildCount();
			TextView urlView = null;
			for (final RatingURL url : cachedRating.urls) {
				if (url.rating == 3) {
					urlView = new TextView(this);
					urlView.setSingleLine();
					urlView.setEllipsize(TextUtils.TruncateAt.END);
					urlView.setTextColor(urlDescView.getTextColors());
					urlView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vsm_urldetail_red, 0, 0, 0);
					urlView.setText("  " + url.name);
					urlDescLayout.addView(urlView);
				}
			}
			for (final RatingURL url : cachedRating.urls) {
				if (url.rating == 2) {
					urlView = new TextView(this);
					urlView.setSingleLine();
					urlView.setEllipsize(TextUtils.TruncateAt.END);
					urlView.setTextColor(urlDescView.getTextColors());
					urlView.setText("  " + url.name);
					urlView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vsm_urldetail_yellow, 0, 0, 0);
					urlDescLayout.addView(urlView);
				}
			}
		} else
			clearUrlViews();
	}

	/**
	 * Blocking network query, so it is only called from background threads. Only app threats are
	 * queried, with the package id and a timeout of 15. Any other content type, or a null result,
	 * returns null.
	 */
	private static AppReputation fetchRating(final Context ctx, final Threat threat) {
		AppReputation rating = null;
		if (threat.getContentType().equals(ContentType.APP.getTypeString())) {
			int timeout = 15;
			CloudScanManager apiMgr = CloudScanManager.getInstance(ctx);
			ReputationResult re = apiMgr.getReputationService()
					.queryReputation(threat.getInfectedObjID(), timeout);
			if (re != null) {
				rating = re.reputation;
			}
		}
		return rating;
	}	

	/**
	 * Builds and sends a remove-one event only when reporting is enabled and there is a threat.
	 * Apps add the app name, the name from AppInfoUtils.getOpName and the package id under the
	 * custom keys.
	 */
	private void reportRemoveOne(Context context, Threat threat) {
		ReportSender reportSender = new ReportSenderImpl(context);
		if (reportSender.isEnabled() && threat != null) {
			Report reportData = null;
			reportData = ReportFactory.create("event");
			reportData.putField("event", "security_scan_remove_one");
			reportData.putField("category", "Security Scan");
			reportData.putField("action", "Remove One");
			reportData.putField("feature", "Security");
			reportData.putField("interactive", "true");
			reportData.putField("userInitiated", "true");
			reportData.putField("desired", "true");

			// Stays null for content types other than app, file, SMS and MMS, and then no label
			// field is sent.
			String targetType = null;
			if (threat.getContentType().equals(ContentType.APP.getTypeString())) {
				targetType = "Application";
				String appNameTmp = threat.getInfectedObjID();
				String appName = AppInfoUtils.getAppName(context, appNameTmp);
				String opName = AppInfoUtils.getOpName(context, appNameTmp);
				reportData.putField("&cd13", appName);
				reportData.putField("&cd14", opName);
				reportData.putField("&cd15", appNameTmp);
			} else if (threat.getContentType().equals(ContentType.FILE.getTypeString())) {
				targetType = "File";
			} else if (threat.getContentType().equals(ContentType.SMS.getTypeString())
					|| threat.getContentType().equals(ContentType.MMS.getTypeString())) {
				targetType = "Message";
			}
			if (targetType != null) {
				reportData.putField("label", targetType);
			}
			reportData.putField("&cd26", threat.getName());
			reportData.putField("&cd27", threat.getType().toString());
			reportSender.send(reportData);
			Logger.debug("REPORT", "AlertDetails reportEventRemoveOne");
		}
	}

	/**
	 * Same shape as reportRemoveOne but for the keep action: there is no desired or label field,
	 * and only app threats add the app fields.
	 */
	private void reportKeepPup(Context context, Threat threat) {
		ReportSender reportSender = new ReportSenderImpl(context);
		if (reportSender.isEnabled() && threat != null) {
			Report reportData = null;
			reportData = ReportFactory.create("event");
			reportData.putField("event", "security_scan_keep_pup");
			reportData.putField("category", "Security Scan");
			reportData.putField("action", "Keep PUP");
			reportData.putField("feature", "Security");
			reportData.putField("interactive", "true");
			reportData.putField("userInitiated", "true");
			if (threat.getContentType().equals(ContentType.APP.getTypeString())) {
				String appNameTmp = threat.getInfectedObjID();
				String appName = AppInfoUtils.getAppName(context, appNameTmp);
				String opName = AppInfoUtils.getOpName(context, appNameTmp);
				reportData.putField("&cd13", appName);
				reportData.putField("&cd14", opName);
				reportData.putField("&cd15", appNameTmp);
			}
			reportData.putField("&cd26", threat.getName());
			reportData.putField("&cd27", threat.getType().toString());
			reportSender.send(reportData);
			Logger.debug("REPORT", "reportEventKeepPUP");
		}
	}
	
	/**
	 * True for an app threat whose package has FLAG_SYSTEM set and FLAG_UPDATED_SYSTEM_APP clear.
	 * An updated system app therefore counts as false. If the package lookup throws, for example
	 * because the package is not installed, the exception is swallowed and the path check below
	 * decides.
	 */
	private static boolean isSystemApp(final Context context, final Threat threat) {
		boolean bRet = false;
		if (threat != null && threat.getContentType().equals(ContentType.APP.getTypeString())) {
			final String pkgName = threat.getInfectedObjID();
			// Becomes true once the package resolves, which suppresses the path fallback even when
			// the flags gave false.
			boolean isSysFag = false;
			if (!TextUtils.isEmpty(pkgName)) {
				boolean isUpdateSysApp = false;
				boolean isNonUpdateSysApp = false;
				try {
					ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(pkgName, 0);
					if (appInfo != null) {
						isSysFag = true;
						isUpdateSysApp = ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
						isNonUpdateSysApp = ((appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
						bRet = isUpdateSysApp && !isNonUpdateSysApp;
					}
				} catch (Exception ex) {

				}
			}
			// Fall back to the install path when the package could not be resolved
			if (!isSysFag) {
				// Example: a path under the root directory (usually /system), such as
				// /system/app/x.apk, makes the result true.
				String path = threat.getPath();
				if (!TextUtils.isEmpty(path)) {
					String rootPath = Environment.getRootDirectory()
							.getAbsolutePath();
					bRet = path.startsWith(rootPath);
				}
			}
		}
		return bRet;
	}

	/**
	 * Opens the system detail page for the threat's package. If the package id is empty or no
	 * activity handles that page, it opens the app list settings instead. NEW_TASK is required
	 * because callers pass the application context, not an Activity.
	 */
	private static void openAppSettings(final Context context, final Threat threat) {
		if (threat != null) {
			try {
				String pkgName = threat.getInfectedObjID();
				if (!TextUtils.isEmpty(pkgName)) {
					Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setData(Uri.parse("package:" + pkgName));
					context.startActivity(intent);
					return;
				}
			} catch (final ActivityNotFoundException e) {

			}

			Intent intent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
	
	/**
	 * Returns false for threats that are not apps. For app threats it returns true unless the
	 * package's enabled setting is one of the disabled states. An empty package id or a failing
	 * lookup keeps the result true, and a null threat also returns true.
	 */
	private static boolean isAppEnabled(final Context context, final Threat threat) {
		boolean bRet = true;
		if (threat != null) {
			boolean isAppType = ContentType.APP.getTypeString().equals(threat.getContentType());
			if (!isAppType) {
				bRet = false;
			} else {
				final String pkgName = threat.getInfectedObjID();
				if (!TextUtils.isEmpty(pkgName)) {
					try {
						int enableFlag = context.getPackageManager()
								.getApplicationEnabledSetting(pkgName);
						bRet = (PackageManager.COMPONENT_ENABLED_STATE_DEFAULT == enableFlag
								|| PackageManager.COMPONENT_ENABLED_STATE_ENABLED == enableFlag);
					} catch (final Exception ex) {
					}
				}
			}
		}
		return bRet;
	}	

	/**
	 * The reputation is fetched off the main thread first. The post then sets cachedRating and
	 * starts the activity in the same UI step, so the rating is already there when the screen
	 * binds. CLEAR_TOP reuses an existing instance on top of the task instead of stacking another.
	 */
	public static void launch(final Context context, final Threat threat, final int notificationID) {

		final Runnable startRunnable = new Runnable() {
			@Override
			public void run() {
				if (context != null && threat != null) {
					Intent intent = new Intent(context, AlertDetails.class);
					intent.putExtra("threat", threat);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
					context.startActivity(intent);
				}
			}
		};
		
		Thread fetchThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs on the worker thread; a null threat reaches fetchRating before the null
				// check inside startRunnable.
				final AppReputation r = fetchRating(context, threat);
				UiThreadHandler.post(new Runnable() {
					@Override
					public void run() {
						cachedRating = r;
						startRunnable.run();
					}
				});
			}
		});
		fetchThread.start();
	}	

	@Override
	public void onThreatAdded(Threat threat) {
	}

	@Override
	public void onThreatUpdated(Threat threatOld, Threat threatNew) {
	}

	/**
	 * Invoked by the threat manager, so finish is posted to the UI thread. The match uses equals
	 * against the shown threat, and the callback only arrives while registered between onResume
	 * and onPause.
	 */
	@Override
	public void onThreatRemoved(Threat threat) {
		if (threat.equals(this.threat)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					finish();

				}
			});
		}
	}

	@Override
	protected BaseActivity.SavedState loadConfigurationChangeState() {

		Logger.debug("AlertDetails", "loadConfigurationChangegState ");

		// A null state leaves the threat field unchanged.
		AlertDetailsState state = (AlertDetailsState) super.loadConfigurationChangeState();
		if (state != null) {
			this.threat = state.threat;
		}
		return state;
	}

	@Override
	protected BaseActivity.SavedState createSavedInstance() {
		Logger.debug("AlertDetails", "createSavedInstance ");
		AlertDetailsState state = new AlertDetailsState();
		state.threat = threat;
		return state;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The threat is read from the intent extras after super.onCreate; launch and
		// launchDetailsReadOnly both put it under the key threat.
		super.onCreate(savedInstanceState);
		if (Logger.isLoggable("AlertDetails", 3)) {
			Logger.debug("AlertDetails", "CREATE: " + this);
		}
		Bundle extras = getIntent().getExtras();
		threat = (Threat) extras.getParcelable("threat");
		
		appContext = getApplicationContext();

		// A loop that runs once, so the break on canCreate failing skips the whole setup.
		do {
			if (!canCreate(savedInstanceState)) {
				Logger.info("AlertDetails", "Return from canCreate.");
				break;
			}
			if (null == threat) {
				finish();
			}
			// The layout must be inflated before the background fetch posts bindButtons, which
			// looks up views by id.
			setContentView(R.layout.threat_detatils);
			final Customization customization = Customization.getInstance(appContext);
			if (customization.isFeatureEnabled(Customization.CustomizedFeature.FEATURE_SHOW_SUB_TITLE)) {
				final String subTitle = getTitle() + " :: "
						+ getString(R.string.vsm_str_alert_details);
				setTitle(subTitle);
			}
			// A fresh fetch, because an activity started without launch, such as the read-only
			// path or a recreation, may find cachedRating holding another threat's rating. When it
			// posts, bindButtons runs again after onResume's call, replacing labels, listeners and
			// description text with the new rating.
			new Thread(new Runnable() {
				@Override
				public void run() {
					final AppReputation r = fetchRating(AlertDetails.this, threat);
					UiThreadHandler.post(new Runnable() {
						@Override
						public void run() {
							cachedRating = r;
							bindButtons();
						}
					});
				}
			}).start();
			if (appContext != null) {
				reportScreenView(appContext);
			}
		} while (false);

	}
	
	/**
	 * The remove button gets one of three labels. For a system app that is already disabled it
	 * reads disabled and is turned off. For an enabled system app it reads disable and opens the
	 * app settings. For anything else it reads remove and starts an async delete. Keep appears
	 * only for app threats of type PUP or Suspicious, and quarantine only for app threats when the
	 * config enables it.
	 */
	private void bindButtons() {
		boolean isSystem = isSystemApp(appContext, threat);
		boolean isAppExist = true;
		if (isSystem) {
			isAppExist = isAppEnabled(appContext, threat);
		}
		// Example: a system app that is still enabled gives isAppExist true, so the button stays
		// enabled with the disable label.
		boolean isButtonDisabled = isSystem && !isAppExist;
		final int resID = isButtonDisabled ? R.string.vsm_str_button_disabled
				: isSystem ? R.string.vsm_str_button_disable
						: R.string.vsm_str_button_remove;
		Button removeBtn = (Button) findViewById(R.id.btn_remove);
		removeBtn.setText(resID);
		if (isButtonDisabled) {
			removeBtn.setEnabled(false);
		} else {
			removeBtn.setEnabled(true);
			removeBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					if (isSystem) {
						openAppSettings(appContext, threat);
					} else {
						ThreatManager mgr = (ThreatManager) SdkRegistry
								.getInstance(getApplicationContext())
								.getService("sdk:ThreatMgr");

						if (null != threat) {
							final String appName = threat.getInfectedObjName();
							final String op = ActionType.AsyncDelete.getTypeString();

							if (appContext != null) {
								reportRemoveOne(appContext, threat);
							}

							// The marker is dropped before the delete starts, whatever the
							// outcome.
							removeThreatMarker();

							mgr.performAction(op, threat, AlertDetails.this,
									new ThreatActionListener(getApplicationContext(),
											threat) {
										@Override
										public void onFinish(String op,
												final boolean bSuccess) {
											super.onFinish(op, bSuccess);
											runOnUiThread(new Runnable() {
												@Override
												public void run() {

													// On success, if no threats remain and sharing is
													// enabled, the share prompt appears first; the
													// screen then finishes. On failure a toast names the
													// object and the screen stays open.
													if (bSuccess) {
														ThreatManager tmpMgr = (ThreatManager) SdkRegistry.getInstance(
																getApplicationContext())
																.getService("sdk:ThreatMgr");
														if (tmpMgr != null
																&& tmpMgr
																		.getThreatCount() == 0) {
															if (ShareManager
																	.getInstance(
																			appContext)
																	.isShareEnabled(
																			"vsm_share")) {
																SharePrompt.show(appContext);
															}
														}
														finish();
													} else {
														String s2p = getResources()
																.getString(
																		R.string.vsm_str_fail_to_remove_threat,
																		appName);
														ToastHelper
																.makeText(
																		AlertDetails.this,
																		s2p,
																		Toast.LENGTH_SHORT)
																.show();
													}
												}
											});
										}
									});
						}
					}
				}
			});
		}

		final Button keepBtn = (Button) findViewById(R.id.btn_keep);
		boolean isKeepEnabled;
		// threat must be non-null here; getContentType is called without a check.
		if (!threat.getContentType().equals(ContentType.APP.getTypeString())) {
			isKeepEnabled = false;
		} else {
			Type type = threat.getType();
			isKeepEnabled = type == Type.PUP
					|| type == Type.Suspicious;
		}
		if (isKeepEnabled) {
			keepBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// showDialog(0) builds the trust confirmation in onCreateDialog. The report
					// and marker are recorded on the tap, before the user answers.
					showDialog(0);
					if (appContext != null) {
						reportKeepPup(appContext, threat);
					}
					addThreatMarker();
				}
			});
		} else {
			// Hiding the button alone would leave its spacer, so padding12 is hidden as well.
			keepBtn.setClickable(false);
			keepBtn.setSelected(false);
			keepBtn.setVisibility(View.GONE);
			LinearLayout btnLayout = (LinearLayout) findViewById(R.id.padding12);
			btnLayout.setVisibility(View.GONE);
		}

		final Button quarantineBtn = (Button) findViewById(R.id.btn_quarantine);
		boolean isQuarantineEnable;
		if (threat == null || !threat.getContentType().equals(ContentType.APP.getTypeString())) {
			isQuarantineEnable = false;
		} else {
			isQuarantineEnable = VsmConfig.isQuarantineEnabled(appContext);
		}
		if (isQuarantineEnable) {
			quarantineBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ThreatManager mgr = (ThreatManager) SdkRegistry
							.getInstance(getApplicationContext())
							.getService("sdk:ThreatMgr");
					final String appName = threat.getInfectedObjName();
					// The quarantine result comes back on the listener thread and is moved to the
					// UI thread. Success notifies and finishes; failure shows a toast and a
					// failure notification.
					mgr.performAction(ActionType.Quarantine.getTypeString(), threat,
							AlertDetails.this,
							new ThreatActionListener(getApplicationContext(), threat){
								@Override
								public void onFinish(String op,
										final boolean bSuccess) {
									super.onFinish(op, bSuccess);
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (bSuccess) {
												QuarantineNotifier.notifySuccess(appContext, appName);
												finish();
											} else {
												String s2p = getResources().getString(R.string.vsm_str_quarantine_fail, appName);
												ToastHelper.makeText(AlertDetails.this, s2p, Toast.LENGTH_SHORT).show();
												QuarantineNotifier.notifyFailure(appContext, appName);
											} 
										}

									});
								}
							});
					
				}

			});
		} else {
			quarantineBtn.setClickable(false);
			quarantineBtn.setSelected(false);
			quarantineBtn.setVisibility(View.GONE);
			// Spacer padding23 is hidden with the quarantine button, for the same reason as
			// padding12.
			LinearLayout btnLayout = (LinearLayout) findViewById(R.id.padding23);
			btnLayout.setVisibility(View.GONE);
		}

		// The info views are filled after the buttons, and showReminder reads cachedRating as it
		// stands at this call.
		showAppInfo();
		showTitle();
		showReminder();
		// Read-only screens still run all the binding above and then hide the three buttons.
		if (getIntent().getBooleanExtra(EXTRA_READ_ONLY, false)) {
			hideActions();
		}
	}

	/** Extra of a details screen that only shows the threat (an ignored file): no action buttons. */
	private static final String EXTRA_READ_ONLY = "read_only";

	/**
	 * Only the buttons are hidden; their spacer layouts keep their current visibility.
	 */
	private void hideActions() {
		findViewById(R.id.btn_remove).setVisibility(View.GONE);
		findViewById(R.id.btn_keep).setVisibility(View.GONE);
		findViewById(R.id.btn_quarantine).setVisibility(View.GONE);
	}

	/** Shows the details of the threat without the remove, keep and quarantine actions. */
	public static void launchDetailsReadOnly(Context context, Threat threat) {
		// Unlike launch, this starts the activity at once without prefetching, and onCreate's own
		// fetch fills cachedRating. No NEW_TASK flag is added, so a context that is not an
		// Activity cannot start it.
		if (context != null && threat != null) {
			Intent intent = new Intent(context, AlertDetails.class);
			intent.putExtra("threat", threat);
			intent.putExtra(EXTRA_READ_ONLY, true);
			context.startActivity(intent);
		}
	}

	/**
	 * For app threats it shows the package id and a detection name, each through an HTML-formatted
	 * string. The detection name is the threat name plus a dot and the variant when the variant is
	 * non-empty, for example name X with variant A gives X.A. The block becomes visible only if at
	 * least one line was shown, and it is hidden for other content types.
	 */
	private void showAppInfo() {
		View appInfoLayout = findViewById(R.id.app_info_layout);
		if (appInfoLayout != null) {
			if (threat != null) {
				if (!ContentType.APP.getTypeString().equals(threat.getContentType())) {
					appInfoLayout.setVisibility(View.GONE);
				} else {
					String pkg = null;
					String detection = null;
					boolean isShow = false;
					pkg = threat.getInfectedObjID();
					TextView pkgView = (TextView) findViewById(R.id.pkg_name);
					if (TextUtils.isEmpty(pkg) || pkgView == null) {
						pkgView.setVisibility(View.GONE);
					} else {
						String s1 = getString(R.string.pkg_name_title, pkg);
						pkgView.setText(Html.fromHtml(s1));
						pkgView.setVisibility(View.VISIBLE);
						isShow = true;
					}
					if (!TextUtils.isEmpty(threat.getVariant())) {
						detection = threat.getName() + "."
								+ threat.getVariant();
					} else {
						detection = threat.getName();
					}
					TextView detectionView = (TextView) findViewById(R.id.detection_name);
					if (TextUtils.isEmpty(detection) || detectionView == null) {
						detectionView.setVisibility(View.GONE);
					} else {
						String s1 = getString(R.string.detection_name_title,
								detection);
						detectionView.setText(Html.fromHtml(s1));
						detectionView.setVisibility(View.VISIBLE);
						isShow = true;
					}
					if (isShow) {
						appInfoLayout.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	/**
	 * Does nothing while the manager is processing this threat. Otherwise it picks the reminder
	 * text and the matching description by content type: system apps and other apps get different
	 * reminders. Content types outside app, file, SMS and MMS leave both views unchanged.
	 */
	private void showReminder() {
		final ThreatManager mgr = (ThreatManager) SdkRegistry.getInstance(getApplicationContext())
				.getService("sdk:ThreatMgr");
		if (mgr != null && !mgr.isProcessing(threat)) {
			TextView remindView = (TextView) findViewById(R.id.remind);
			if (threat.getContentType().equals(ContentType.APP.getTypeString())) {
				if (isSystemApp(appContext, threat)) {
					remindView
							.setText(R.string.threat_details_reminder_sys_app);
				} else {
					remindView
							.setText(R.string.threat_details_reminder_app);
				}
				showAppDescription();
			} else if (threat.getContentType().equals(ContentType.FILE.getTypeString())) {
				remindView.setText(R.string.threat_details_reminder_file);
				showFileDescription();
			} else if (threat.getContentType().equals(ContentType.MMS.getTypeString())
					|| threat.getContentType().equals(ContentType.SMS.getTypeString())) {
				remindView
						.setText(R.string.threat_details_reminder_message);
				showMessageDescription();
			}
		}
	}

	/**
	 * Removes every child from urlViewCount to the end, but only when a boundary is set and rows
	 * exist past it. Example: a boundary of 2 with 5 children removes 3 views starting at index 2,
	 * then resets the boundary to 0.
	 */
	private void clearUrlViews() {
		LinearLayout urlDescLayout = (LinearLayout) findViewById(R.id.url_desc_layout);
		int urlViewCountWithNoChild = urlDescLayout.getChildCount();
		if (urlViewCount > 0 && urlViewCountWithNoChild > urlViewCount) {
			urlDescLayout.removeViews(urlViewCount, urlViewCountWithNoChild - urlViewCount);
			urlViewCount = 0;
		}
	}

	/**
	 * Switches the expander icon and adds or removes the rows to match the new state.
	 */
	private void toggleUrlList() {
		TextView urlDescView = (TextView) findViewById(R.id.url_desc);
		if (urlsExpanded) {
			urlsExpanded = false;
			urlDescView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.expander_ic_minimized, 0);
			populateUrlList(false);
		} else {
			urlsExpanded = true;
			urlDescView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.expander_ic_maximized, 0);
			populateUrlList(true);
		}
	}

	/**
	 * With no rating, or a rating other than 3 or 4, it shows generic text built from the threat
	 * type. Otherwise the label comes from the reputation's infection type, defaulting to malware
	 * for rating 4 and suspicious for 3. It then lists the reputation descriptions, or generic
	 * text when there are none, and shows the URL section only for a non-empty URL list.
	 */
	private void showAppDescription() {
		LinearLayout threatDescLayout = (LinearLayout) findViewById(R.id.threat_desc_layout);
		if (cachedRating == null || (cachedRating.rating != 4 && cachedRating.rating != 3)) {
			threatDescLayout.setVisibility(View.VISIBLE);
			TextView textView = (TextView) findViewById(R.id.vsm_details_issues_prefix);
			String s1 = String.format(getString(R.string.threat_details_app_desc), getString(
					infectionTypeResIdByType(threat.getType(), R.string.vsm_infection_type_suspicious)));
			textView.setText(s1);
			textView.setVisibility(View.VISIBLE);
			showIssuesDescription();
		} else {
			int defResId = R.string.vsm_infection_type_suspicious;
			if (cachedRating.rating == 4)
				defResId = R.string.vsm_infection_type_malware;
			int infectTypeID = defResId;
			if (cachedRating.infectionType != null) {
				infectTypeID = cachedRating.infectionType.type;
			}
			threatDescLayout.setVisibility(View.VISIBLE);
			TextView textView = (TextView) findViewById(R.id.vsm_details_issues_prefix);
			textView.setText(String.format(getString(R.string.threat_details_app_desc), getString(infectionTypeResId(
					infectTypeID, defResId))));
			textView.setVisibility(View.VISIBLE);

			if (cachedRating.descriptions != null && cachedRating.descriptions.size() > 0) {
				threatDescLayout.setVisibility(View.VISIBLE);
				TextView textView2 = (TextView) findViewById(R.id.vsm_details_issues);
				// Built as HTML with br tags because it is rendered through Html.fromHtml.
				String str = new String("");
				String point = getString(R.string.threat_details_point);
				int counter = 0;
				// At most four reputation descriptions are listed
				for (ReputationDesc desc : cachedRating.descriptions) {
					str = str + point + " " + desc.desc + "<br/>";
					// Post-increment compares the old value, so entries 1 to 3 continue (counter
					// 0, 1, 2), and the 4th entry is appended and then breaks (counter 3).
					if (counter++ >= 3)
						break;
				}
				textView2.setText(Html.fromHtml(str));
				textView2.setVisibility(View.VISIBLE);
			} else
				showIssuesDescription();
			if (cachedRating.urls != null && cachedRating.urls.size() > 0) {
				showUrls(cachedRating.urls, true);
			} else {
				showUrls(cachedRating.urls, false);
			}
		}
	}

	/**
	 * The format arguments are, in order: threat name, infection type label with suspicious as the
	 * default, and infected object name.
	 */
	private void showFileDescription() {
		LinearLayout threatDescLayout = (LinearLayout) findViewById(R.id.threat_desc_layout);
		threatDescLayout.setVisibility(View.VISIBLE);
		TextView textView = (TextView) findViewById(R.id.vsm_details_issues_prefix);
		String s1 = String.format(getString(R.string.threat_details_file_desc), threat.getName(),
				getString(infectionTypeResIdByType(threat.getType(), R.string.vsm_infection_type_suspicious)),
				threat.getInfectedObjName());
		textView.setText(s1);
		textView.setVisibility(View.VISIBLE);
		showIssuesDescription();
	}

	/**
	 * Same as the file description but with only the threat name and the type label.
	 */
	private void showMessageDescription() {
		LinearLayout threatDescLayout = (LinearLayout) findViewById(R.id.threat_desc_layout);
		threatDescLayout.setVisibility(View.VISIBLE);
		TextView textView = (TextView) findViewById(R.id.vsm_details_issues_prefix);
		String s1 = String.format(getString(R.string.threat_details_message_desc), 
				threat.getName(), 
				getString(infectionTypeResIdByType(threat.getType(), R.string.vsm_infection_type_suspicious)));
		textView.setText(s1);
		textView.setVisibility(View.VISIBLE);
		showIssuesDescription();
	}

	/**
	 * Sets the icon and object name. For an app it shows the installed version with the about
	 * label, or hides that line if the package lookup fails. It then picks the risk value and
	 * shows both the risk background and the level row. For other content types it shows a text
	 * description instead, and the level row stays hidden.
	 */
	private void showTitle() {
		ImageView iconImageView = (ImageView) findViewById(R.id.title_icon);
		final Drawable iconDrwable = ThreatViewHelper.getIcon(getApplicationContext(), threat);
		if (null != iconDrwable) {
			iconImageView.setImageDrawable(iconDrwable);
		}
		String threatName = threat.getInfectedObjName();
		TextView nameTextView = (TextView) findViewById(R.id.title_name);
		if (nameTextView != null)
			nameTextView.setText(threatName);
		TextView descTextView = (TextView) findViewById(R.id.title_desc);

		if (threat.getContentType().equals(ContentType.APP.getTypeString())) {
			if (descTextView != null) {
				String version = null;
				// A loop that runs once, so the break on an exception leaves version null.
				do {
					try {
						PackageInfo pi = getPackageManager().getPackageInfo(
								threat.getInfectedObjID(), 0);
						if (pi != null)
							version = pi.versionName;
					} catch (Exception e) {
						break;
					}
				} while (false);
				if (version != null) {
					version = getString(R.string.config_about) + " " + version;
					descTextView.setText(version);
					descTextView.setVisibility(View.VISIBLE);
				} else {
					descTextView.setVisibility(View.GONE);
				}
			}

			// Only reputation ratings 3 and 4 are used as given; otherwise high risk,
			// or medium risk for PUP and suspicious threats
			int riskValue = 4;
			boolean validMcRepRating = false;
			String sReptRating = threat
					.getMeta("ThreatMeta.McRepRating");
			// The meta value must be a decimal integer, since parseInt throws on anything else and
			// nothing here catches it. Example: 3 is kept. 2 is reset to 4, and a PUP threat then
			// gets 3. With no value at all, a Trojan gets 4.
			if (sReptRating != null) {
				riskValue = Integer.parseInt(sReptRating);
				if (riskValue == 4
						|| riskValue == 3) {
					validMcRepRating = true;
				} else {
					riskValue = 4;
				}
			}

			if (!validMcRepRating) {
				Type type = threat.getType();
				if (type == Type.PUP || type == Type.Suspicious)
					riskValue = 3;
			}

			applyRiskBackground(riskValue);
			LinearLayout risk_level_view = (LinearLayout) findViewById(R.id.risk_level_view);
			risk_level_view.setVisibility(View.VISIBLE);
			TextView risk_level_desc = (TextView) findViewById(R.id.risk_level_desc);
			ImageView risk_level_image = (ImageView) findViewById(R.id.risk_level_image);
			applyRiskLevel(riskValue, risk_level_desc, risk_level_image);
		} else {
			if (descTextView != null) {
				String sDesc = ThreatViewHelper.getDescription(threat);
				descTextView.setText(sDesc);
			}
			// Only Suspicious threats get the medium background; every other type gets high.
			int riskValue = 3;
			if (threat.getType() != Type.Suspicious) {
				riskValue = 4;
			}
			applyRiskBackground(riskValue);
			LinearLayout risk_level_view = (LinearLayout) findViewById(R.id.risk_level_view);
			risk_level_view.setVisibility(View.GONE);
		}

	}
	
	/**
	 * Generic issues text, used whenever no reputation descriptions are available.
	 */
	private void showIssuesDescription() {
		TextView textView2 = (TextView) findViewById(R.id.vsm_details_issues);
		if (textView2 != null) {
			textView2.setText(getString(R.string.vsm_str_alert_details_issues_desc));
			textView2.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Id 0 is the keep confirmation. Yes runs the Trust action, and on success sets
	 * RESULT_CANCELED and finishes; on failure it shows a toast. Any other id returns null.
	 * Managed dialogs are built once per id and then reused, so the message keeps the object name
	 * from its first build.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dlg = null;
		switch (id) {
		case 0:
			final AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
			builder.setTitle(R.string.app_name);
			builder.setMessage(getString(R.string.vsm_str_trust_application_warning,
					threat.getInfectedObjName()));
			builder.setPositiveButton(R.string.vsm_str_yes, 0,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ThreatManager mgr = (ThreatManager) SdkRegistry
									.getInstance(getApplicationContext())
									.getService("sdk:ThreatMgr");
							if (null != threat) {
								final String name = threat.getInfectedObjName();
								final String op = ActionType.Trust.getTypeString();
								mgr.performAction(op, threat, AlertDetails.this,
										new ThreatActionListener(getApplicationContext(), threat) {
											@Override
											public void onFinish(String op,
													final boolean bSuccess) {
												super.onFinish(op, bSuccess);
												runOnUiThread(new Runnable() {
													@Override
													public void run() {

														if (bSuccess) {
															setResult(RESULT_CANCELED);
															finish();
														} else {
															String s2p = getResources()
																	.getString(
																			R.string.vsm_str_keep_infected_fail,
																			name);
															ToastHelper
																	.makeText(AlertDetails.this,
																			s2p,
																			Toast.LENGTH_SHORT)
																	.show();
														}
													}
												});
											}
										});
							}
						}
					});
			builder.setNegativeButton(R.string.vsm_str_no, 1,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}

					});
			Dialog dialog = builder.create();

			dialog.setCancelable(true);
			dlg = dialog;

			break;
		default:
			break;
		}
		return dlg;
	}

	@Override
	protected void onDestroy() {
		if (Logger.isLoggable("AlertDetails", 3)) {
			Logger.debug("AlertDetails", "DESTROY: " + this);
		}
		// Cleared so that late callbacks comparing against this.threat no longer match.
		threat = null;
		super.onDestroy();
	}

	/**
	 * Unregistering here pairs with the registration in onResume, so threat events reach this
	 * screen only while it is in the foreground.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		final ThreatManager mgr = (ThreatManager) SdkRegistry.getInstance(appContext).getService(
				"sdk:ThreatMgr");
		mgr.unregisterListener(this);
	}

	/**
	 * Registers for threat events, then rebinds if the threat is still known and idle. It finishes
	 * otherwise, for example after the threat was removed or while it is still being processed.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		final ThreatManager mgr = (ThreatManager) SdkRegistry
				.getInstance(appContext).getService("sdk:ThreatMgr");
		mgr.registerListener(this);
		if (null != threat && mgr.containsThreat(threat.getId())
				&& !mgr.isProcessing(threat)) {
			bindButtons();
		} else {
			finish();
		}
	}

	@Override
	public List<String> getThreatKeys() {
		// Always returns null.
		return null;
	}
}
