/*
 * Shows the purchase (upsell) screen, or, when uptrade is supported, opens a web page in the
 * browser and finishes at once. In the screen path, onCreate builds the features pane, the
 * description text and the buy buttons. It shows prices either from a list kept in the saved state
 * under "subs" or from a PaymentModeChecker that reports back through onStateChanged. State 4
 * parses the stored subscriptions JSON and appends one price row per subscription. Both buy
 * buttons lead to initRebuildTask, which picks one of several purchase routes. The isActive flag
 * stops callbacks that arrive after onDestroy from touching the views.
 */
package com.ixsarix.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivio.actionbar.ActionBarHost;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.provider.Product;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.riskrating.RiskLevel;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.ConfigManager.Configuration;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.managers.BackupStateListener;
import com.ixsarix.managers.PaymentModeChecker;
import com.ixsarix.notification.upsellNotificationHelper.UpsellNotificationManager;
import com.ixsarix.utils.BrowserLauncher;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.DialogUtils;
import com.ixsarix.utils.ODTUtils;
import com.ixsarix.utils.StringFormatter;
import com.ixsarix.utils.SubscriptionModel;
import com.ixsarix.utils.features.FeatureListBuilder;

import java.util.ArrayList;

public class UpsellPanelActivity extends BaseActivity implements ActionBarHost, ActivityPluginCallback,
		LicenseListener, BackupStateListener {
	private static final String logTag = UpsellPanelActivity.class.getSimpleName();

	private TextView titleView;
	private TextView descriptionView;
	private Button buyNowTopButton;
	private Button buyNowBottomButton;
	private LinearLayout priceContainer;
	private ArrayList<SubscriptionModel> subscriptions;
	/**
	 * Read from the freemium config in onCreate; when false, the features pane and the bottom buy
	 * button are hidden.
	 */
	private boolean showFeatures = true;
	/**
	 * Cleared in onDestroy so that onStateChanged runnables posted after teardown return without
	 * updating views.
	 */
	private boolean isActive = true;
	/**
	 * Set by showPriceItems but never read within this class.
	 */
	private boolean pricesLoaded = false;

	/**
	 * Created only when pricing is shown and no saved subscriptions exist; this activity is passed
	 * as its listener.
	 */
	PaymentModeChecker updateChecker;

	public static final boolean FEATURE_MENUBAR = true;

	/**
	 * @description Activity method used to initialize "Upsell Panel Activity "
	 *              and sets up onClick listeners for the layout elements.
	 * @param savedInstanceState
	 *            the Bundle object
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Report the screen view
		rebuildOptionMenu2();

		// When the screen was opened from an upsell notification, that notification's action is
		// marked as consumed.
		if (getIntent().getBooleanExtra("upsell_initiated_event", false)) {
			UpsellNotificationManager.getInstance(getApplicationContext()).setActionConsumed(true);
			Logger.debug(logTag, "Upsell event notification consumed.");
		}

		ConfigManager configManager = ConfigManager.getInstance(getApplicationContext());
		if (configManager.isConfigTrue(Configuration.UPTRADE_SUPPORTED)) {
			// A missing extra yields -1, which fails the range check below, so the URL then comes
			// from the else-if branch or from the UPTRADE_PAGE_URL fallback.
			int bannerType = getIntent().getIntExtra("banner_type", -1);
			RiskLevel riskLevel = RiskLevel.Info;
			String bannerUrl = "";
			if (bannerType >= 0 && (bannerType < RiskLevel.values().length)) {
				// The banner type is an ordinal of RiskLevel. For example, the ordinal of
				// RiskLevel.Upsell selects the message URL arrays, and any other valid ordinal
				// uses the uptrade URL.
				riskLevel = RiskLevel.values()[bannerType];
				if (riskLevel != RiskLevel.Upsell) {
					bannerUrl = CommonPhoneUtils.getUpTradeUrl(getApplicationContext());
				} else {
					// Picking up the url of the upsell message
					String[] bannerUrls;
					// The "msgCounter" policy picks which upsell message URL to open; it defaults
					// to 0.
					int msgCnt = UpsellNotificationManager.getInstance(getApplicationContext()).getIntegerPolicy(
							"msgCounter", 0);

					if (ConfigManager.getInstance(getApplicationContext()).isConfigTrue(
							Configuration.IS_FREE_UNLIMITED_PRODUCT)) {
						bannerUrls = getResources().getStringArray(R.array.upsell_bar_messages_full_free_unlimited_hit_url);
					} else {
						bannerUrls = getResources().getStringArray(R.array.upsell_bar_messages_hit_url);
					}

					if (bannerUrls != null && bannerUrls.length > 0) {
						// Fall back to the first url when the counter is out of range
						bannerUrl = bannerUrls[msgCnt >= bannerUrls.length || msgCnt < 0 ? 0 : msgCnt];
					} else {
						bannerUrl = "";
					}
				}
			} else if (Logger.isLoggable(logTag, 3)) {
				Logger
						.warn(logTag, "Somebody trying to pass wrong ordinal here, should be in limits of RiskLevel enum");
				bannerUrl = CommonPhoneUtils.getUpTradeUrl(getApplicationContext());
			}
			// Any empty result, from an empty array, a missing counter match or no uptrade URL,
			// falls back to the configured uptrade page.
			if (TextUtils.isEmpty(bannerUrl)) {
				bannerUrl = configManager.getConfigString(Configuration.UPTRADE_PAGE_URL);
			}

			BrowserLauncher.openUrl(this, bannerUrl);
			// The activity only redirects in this mode; no layout is set before it finishes.
			finish();
		} else {

			setContentView(R.layout.upsell_screen);
			
			boolean isFreeProduct = (ConfigManager.getInstance(getApplicationContext()).isConfigTrue(Configuration.IS_FREE_UNLIMITED_PRODUCT));
			priceContainer = (LinearLayout) findViewById(R.id.price_info_container);

			showFeatures = ConfigManager.getInstance(this).isFreemiumFeatureEnabled(2);
			View featurePane = findViewById(R.id.featuresPane);
			if (showFeatures) {
				FeatureListBuilder.build(getApplicationContext(),(LinearLayout)featurePane);
			} else {
				featurePane.setVisibility(View.GONE);
			}

			// A list restored from a recreated activity is reused, so no new payment check is
			// started when it is non-empty.
			if (savedInstanceState != null && savedInstanceState.containsKey("subs")) {
				subscriptions = (ArrayList<SubscriptionModel>) savedInstanceState.getSerializable("subs");
			}
			if (ConfigManager.getInstance(this).isShowPricingInfoOnUpsellScreen()) {
				// Prices are then filled asynchronously; onStateChanged calls showPriceItems when
				// the checker reports state 4.
				if (subscriptions == null || subscriptions.size() == 0) {
					updateChecker = new PaymentModeChecker(getApplicationContext(), this, null);
					updateChecker.start();
				} else {
					showPriceItems();
				}
			}
			
			titleView = (TextView) findViewById(R.id.title);
			if (titleView != null) {
				titleView.setText(R.string.upsell_screen_title);
			}

			descriptionView = (TextView) findViewById(R.id.description);
			if (descriptionView != null) {
				// parseInt throws NumberFormatException if the stored license count is not a
				// decimal integer.
				int licenseCount = Integer.parseInt(StorageSettings.getInstance(getApplicationContext()).getLicenseCount());
				if (isFreeProduct) {
					descriptionView.setText(R.string.upsell_page_subheading);
				} else if (licenseCount > 1) {
					String desc = StringFormatter.format(getString(R.string.upsell_screen_description_multi_license),
							new String[]{"" + licenseCount});
					descriptionView.setText(desc);
				} else {
					descriptionView.setText(R.string.upsell_screen_description);
				}
			}
			TextView unlimitedFreePoint = (TextView) findViewById(R.id.unlimited_free_point);
			// The unlimited-free bullet is shown only for the free unlimited product, with the
			// media upload space limit filled into its template.
			if (unlimitedFreePoint != null && !isFreeProduct) {
				unlimitedFreePoint.setVisibility(View.GONE);
			} else {
				String mediaUploadSpaceLimit = ConfigManager.getInstance(getApplicationContext()).getConfigString(Configuration.MEDIA_UPLOAD_SPACE_LIMIT);
				unlimitedFreePoint.setText(StringFormatter.format(getString(R.string.purchase_screen_bullets_for_unlimited_free), new String[]{mediaUploadSpaceLimit}));
			}

			buyNowTopButton = (Button) findViewById(R.id.buyNowTop);
			buyNowTopButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBuyNowClicked(v);
				}
			});

			buyNowBottomButton = (Button) findViewById(R.id.buyNowBottom);
			if (showFeatures) {
				buyNowBottomButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onBuyNowClicked(v);
					}
				});
			} else {
				buyNowBottomButton.setVisibility(View.GONE);
			}

			// When purchase controls are disabled in config, both buy buttons are hidden,
			// overriding the visibility chosen above.
			if (!ConfigManager.getInstance(getApplicationContext()).isConfigTrue(
					Configuration.ENABLE_PURCHASE_AND_PROMOTION_CONTROLS)) {
				buyNowTopButton.setVisibility(View.GONE);
				buyNowBottomButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * @description Activity method used to capture "Click of Buy Now button".
	 * @param view
	 *            the Button link.
	 */
	private void onBuyNowClicked(View view) {
		initRebuildTask();
	}

	private void refresh() {
	}

	/**
	 * Runs on either buy button. It resets SCHEDULE_SQ_COMMAND, prepares and announces the
	 * purchase, then takes exactly one route: browser buy page, the dialog with id 4, a payment
	 * mode check, or ODT.
	 */
	private void initRebuildTask() {
		StringBuffer logBuffer = new StringBuffer();
		logBuffer.append(CommonPhoneUtils.getVersionSkuString(getApplicationContext(), false));
		try {
			// A failure to store the flag is only logged, so the purchase still goes ahead.
			ConfigManager.getInstance(getApplicationContext()).setConfigString(Configuration.SCHEDULE_SQ_COMMAND,
					String.valueOf("false"));
		} catch (Exception e) {
			Logger.error(logTag, "Exception thrown in checkPaymentMode", e);
		}

		Context appContext = getApplicationContext();
		CommonPhoneUtils.preparePurchase(appContext);
		CommonPhoneUtils.notifyPurchaseStart(appContext);

		if (ConfigManager.getInstance(getApplicationContext()).isShowBuyNowPageInBrowser()) {
			ODTUtils.startBuyCommandInBrowser(this);
		} else if (ODTUtils.isODTEnabled(this)) {
			// A payment method of 0 shows dialog 4, built in onCreateDialog; any other value runs
			// the payment mode check.
			if (ODTUtils.getPaymentMethod(this) == 0) {
				showDialog(4);
			} else {
				ODTUtils.checkPaymentMode(this, null, true);
			}
		} else {
			ODTUtils.startODT(this);
		}

	}

	/**
	 * @description Receives the state of the payment mode check and shows the
	 *              price items once the subscriptions are available.
	 * 
	 * @param state
	 *            the int variable.
	 * 
	 */
	@Override
	public void onStateChanged(final int state) {
		// The checker may call back on a background thread, and showPriceItems changes views, so
		// all handling is moved to the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!isActive) {
					return;
				}
				switch (state) {
				case 1:
					Logger.debug(logTag, "State idle");
					break;
				case 2:
					Logger.debug(logTag, "State CHECKING for UPDATE");
					break;
				case 4:
					Logger.debug(logTag, "State AVAILABLE");
					// Only state 4 changes the screen: it replaces subscriptions with the parsed
					// JSON and appends the price rows. The other states are only logged.
					subscriptions = ODTUtils.parseJson(DataStorage.getInstance(UpsellPanelActivity.this)
							.getSubscriptionsJson());
					showPriceItems();
					Logger.debug(logTag, "State AVAILABLE - json parsed");
					break;
				case 5:
					Logger.debug(logTag, "State Cancel");
					break;
				case 3:
					Logger.debug(logTag, "network error");
					break;
				default:
					break;
				}
			}
		});
	}
	
	/**
	 * Expects subscriptions and priceContainer to be set. Each call appends one inflated row per
	 * subscription to priceContainer, without removing rows already there.
	 */
	private void showPriceItems() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		pricesLoaded = true;
		TextView priceCont;
		for(SubscriptionModel item : subscriptions) {
			priceCont = (TextView) inflater.inflate(R.layout.upsell_screen_price_item, null);
			priceContainer.addView(priceCont);
			priceCont.setText(ODTUtils.getSubscriptionDisplayText(getApplicationContext(), item));
		}		
	}

	/**
	 * Reports a "screen" event for the buy-now offer screen, only when the report client is
	 * enabled.
	 */
	private void rebuildOptionMenu2() {
        final String BUY_NOW_SCREEN = "Payment - Offer - MMS Premium";
        final String GENERAL_FEATURE = "General";
        ReportClient reportClient = new ReportTrackerImpl(getApplicationContext());
        if (reportClient.isEnabled()) {
            Report report = ReportFactory.create("screen");
            report.putField("feature", GENERAL_FEATURE);
            report.putField("screen", BUY_NOW_SCREEN);
            report.putField("userInitiated", Boolean.TRUE.toString());
            reportClient.report(report);
        }
    }

	/**
	 * @description Activity method used to Build the alert dialog box based on
	 *              the type of 'Dialog' into the View Dialog.
	 * @param id
	 *            the int object
	 */

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog ret = null;
		switch (id) {
		// Id 4 comes from initRebuildTask. It tells the user to pay from a PC, with the server
		// login URL filled into the message and the product name as title.
		case 4:
			String goToPC = StringFormatter.format(getString(R.string.ws_payment_go_to_pc), new String[]{ConfigManager.getInstance(
					this).getConfigString(Configuration.SERVER_LOGIN_URL)});
			AppAlertDialog alertBuild = (new AppAlertDialog.Builder(this)).setMessage(goToPC).setTitle(
					Product.getString(this, "product_name")).setPositiveButton(R.string.ok_string,
					1, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).create();
			ret = alertBuild;
			// Uses the shared key listener from DialogUtils on this dialog.
			ret.setOnKeyListener(DialogUtils.dismissKeyListener);
			break;
		default:
			ret = super.onCreateDialog(id);
		}
		return ret;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Set after super.onDestroy so that any pending UI runnables see the activity as inactive.
		isActive = false;
	}

	@Override
	public void onLicenseChanged() {
		// License changes are handled on the UI thread by calling refresh.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				refresh();
			}
		});
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Runs after onCreate and reads the same "subs" key, so the list is set again but no price
		// rows are redrawn here.
		subscriptions = (ArrayList<SubscriptionModel>) savedInstanceState.getSerializable("subs");
		if (Logger.isLoggable(logTag, 3)) {
			Logger.debug(logTag, "getting saved instance "+subscriptions);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Stores the current list, possibly null, so a recreated activity can skip the payment
		// check.
		savedInstanceState.putSerializable("subs", subscriptions);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registered in onStart and unregistered in onStop, so license callbacks arrive only while
		// the activity is visible.
		new LicenseManagerDelegate(this).registerLicenseObserver(this);
		refresh();
	}

	@Override
	public void onStop() {
		super.onStop();
		new LicenseManagerDelegate(this).unregisterLicenseObserver(this);
	}
}
