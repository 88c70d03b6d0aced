/*
 * Shows the paid-offer screen and handles its buttons. onCreate sets the title from the enrollment
 * URL, marks an upsell notification as consumed, fills the footer and sends a screen report.
 * Unless the license status is 4, it may also show price rows, taken either from the "subs" saved
 * state or from a PaymentModeChecker whose listener parses the stored subscriptions JSON. The two
 * buy buttons share one purchase path and the two key buttons open key entry. The subscriptions
 * list and the active flag are shared between onCreate, the listener's UI-thread runnable,
 * onSaveInstanceState and onDestroy.
 */
package com.ixsarix.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivio.actionbar.ActionBarHost;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.managers.BackupStateListener;
import com.ixsarix.managers.PaymentModeChecker;
import com.ixsarix.notification.upsellNotificationHelper.UpsellNotificationManager;
import com.ixsarix.utils.ODTUtils;
import com.ixsarix.utils.SubscriptionModel;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.ArrayList;

public class PaymentActivityFlex extends BaseActivity implements
		View.OnClickListener, ActionBarHost {
    
	private static final String logTag = PaymentActivityFlex.class
	.getSimpleName();

	LicenseStatus paymentHelper = null;

	private LayoutInflater inflater;
	private LinearLayout priceContainer;
	private LinearLayout footerContainer;
	/**
	 * Created only when pricing info is enabled and no saved subscriptions exist; it reports its
	 * progress through priceListener.
	 */
	private PaymentModeChecker priceLoader;
	/**
	 * Cleared in onDestroy; the listener checks it on the UI thread so a late state callback
	 * doesn't add rows to a destroyed screen.
	 */
	private boolean active = true;
	/**
	 * Stays null until restored from the "subs" saved state or parsed when the loader reports
	 * state 4; saving it lets a recreated screen skip reloading prices.
	 */
	private ArrayList<SubscriptionModel> subscriptions;
	private View subKeyPane1, subKeyPane2;

	/**
	 * Adds one footer row per string in the resource array. An empty array adds nothing, and a
	 * missing container skips the whole step.
	 */
	private void populateFooter() {
		String[] seperator = getResources().getStringArray(
				R.array.flex_home_footer_messages);

		if (seperator != null && footerContainer != null) {
			for (int i = 0; i < seperator.length; i++) {
				TextView item = (TextView) inflater.inflate(
						R.layout.flex_home_footer_message_item, null);
				footerContainer.addView(item);
				// The text is parsed with Html.fromHtml, so the resource strings may carry markup.
				item.setText(Html.fromHtml(seperator[i]));
			}
		}
	}
	/**
	 * Sends a "screen" report with fixed fields, only when reporting is enabled. It runs on every
	 * onCreate, so a recreated activity reports again.
	 */
	private void initRebuildTask(){
       
		ReportClient reportClient = new ReportTrackerImpl(getApplicationContext());
		if (reportClient.isEnabled()) {
			Report rep = ReportFactory.create("screen");
			rep.putField("feature", "General");
			rep.putField("screen", "Payment - Offer - LiveSafe");
			rep.putField("userInitiated", "true");
			reportClient.report(rep);
		}
	}
	/**
	 * Appends one row per subscription and never clears the container, so each call adds rows. The
	 * list must be non-null here.
	 */
	private void populatePricePoints() {
		Logger.debug("MultiTest", "Populate Price Points");
		for (SubscriptionModel price : subscriptions) {

			TextView item = (TextView) inflater.inflate(
					R.layout.upsell_screen_price_item, null);
			priceContainer.addView(item);
			// The display text is built an extra time only when this logging check passes.
			if (Logger.isLoggable(logTag, 3)) {
				Logger.debug("MultiTest", ODTUtils.getSubscriptionDisplayText(getApplicationContext(), price));
			}
			item.setText(ODTUtils.getSubscriptionDisplayText(
					getApplicationContext(), price));

		}
	}
	private
    void rebuildOptionMenu2() {
        // Opens subscription key entry with the from-activity extra set to false.
        startActivity(QuaveVexIntents.SHOW_ENTER_SUBKEY_ACTIVITY.createIntent(this).putExtra(QuaveVexIntents.SHOW_ENTER_SUBKEY_ACTIVITY_FROM_ACT_EXTRA.toString(),false));
    }
	/**
	 * Buy-now handling. It first sets the SCHEDULE_SQ_COMMAND config to "false"; a failure there
	 * is only logged, so the purchase still goes ahead.
	 */
	private void initDecorView() {

        try {
            ConfigManager.getInstance(getApplicationContext()).setConfigString(
                    ConfigManager.Configuration.SCHEDULE_SQ_COMMAND, "false");
        } catch (Exception ex) {
            Logger.error(
                    logTag,
                    "Exception thrown in checkPaymentMode",
                    ex);
        }
        
        // The browser setting is checked first and wins over ODT. Otherwise checkPaymentMode runs
        // when ODT is enabled, and startODT runs when it is not.
        if(ConfigManager.getInstance(getApplicationContext())
			    .isShowBuyNowPageInBrowser())
			    ODTUtils.startBuyCommandInBrowser(PaymentActivityFlex.this);
		    else
			if(ODTUtils.isODTEnabled(getApplicationContext()))
			    ODTUtils.checkPaymentMode(PaymentActivityFlex.this, null, true);
			else
			    ODTUtils.startODT(getApplicationContext());
    }
	@Override
	public void onClick(View v) {
		// Any click whose id matches neither button pair is ignored.
		int id = v.getId();
		if (id == R.id.buyNow1 || id == R.id.buyNow2) {
			initDecorView();
		} else if (id == R.id.enter_subscription_key1
				|| id == R.id.enter_subscription_key2) {
			rebuildOptionMenu2();
		}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		paymentHelper = new LicenseStatus(this);
		setContentView(R.layout.subscription_screen_flex);
        
		((TextView)findViewById(R.id.title_main)).setText(String.format(getString(R.string.flex_home_title), StorageSettings.getInstance(this).getIdtpEnrollmentUrl()));
		// Only launches marked as coming from the upsell notification mark that notification's
		// action consumed.
		if (getIntent().getBooleanExtra("upsell_initiated_event", false)) {
			UpsellNotificationManager umgr = UpsellNotificationManager
					.getInstance(getApplicationContext());
			umgr.setActionConsumed(true);
			Logger.debug(logTag,
					"Consumed Android upsell notification for flex.");
		}
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		priceContainer = (LinearLayout) findViewById(R.id.price_info_container);
		footerContainer = (LinearLayout) findViewById(R.id.footer_info_container);
		populateFooter();
		initRebuildTask();
		// The status checks below read this second instance.
		LicenseStatus paymentHelper1 = new LicenseStatus(this);
		// A status of 4 skips both restoring saved prices and loading prices, so no price rows
		// appear.
		if(4 != paymentHelper1.getStatus())
		{
		if (savedInstanceState != null && savedInstanceState.containsKey("subs")) {
			subscriptions = (ArrayList<SubscriptionModel>) savedInstanceState
					.getSerializable("subs");
		}
		if(ConfigManager.getInstance(this)
				.isShowPricingInfoOnUpsellScreen()){
		// The loader starts only when nothing was restored. A restored non-empty list is drawn
		// directly without a network check.
		if (subscriptions == null || subscriptions.size() == 0) {
			priceLoader = new PaymentModeChecker(getApplicationContext(),
					priceListener, null);
			priceLoader.start();
		} else {
			populatePricePoints();
		}
		}
		}
		
		((Button) findViewById(R.id.buyNow1)).setOnClickListener(this);
		((Button) findViewById(R.id.buyNow2)).setOnClickListener(this);
		((Button) findViewById(R.id.enter_subscription_key1))
        .setOnClickListener(this);
		((Button) findViewById(R.id.enter_subscription_key2))
        .setOnClickListener(this);
		
		boolean isQuarantineMode = (2 == paymentHelper1.getStatus());

		// In quarantine mode the sub-status decides, otherwise the status does. Status 2 with
		// sub-status 1 gives true, status 1 gives true, and status 3 gives false.
		boolean timeBased = (isQuarantineMode) ? (1 == paymentHelper1
				.getSubStatus()) : (1 == paymentHelper1
				.getStatus());
    
		
		subKeyPane1 = findViewById(R.id.enter_subscription_key1_Pane);
	    subKeyPane2 = findViewById(R.id.enter_subscription_key2_Pane);
	    
	    // A pane is VISIBLE only when either flag holds and SUB_KEY_ENABLED is true, otherwise
	    // GONE. The same result is computed again for the second pane.
	    int vis = (isQuarantineMode|timeBased) ? (ConfigManager.getInstance(
	    		getApplicationContext()).isConfigTrue(ConfigManager.Configuration.SUB_KEY_ENABLED)) ? View.VISIBLE
	    		: View.GONE
	    		: View.GONE;
	      
	    subKeyPane1.setVisibility(vis);
	    vis = (isQuarantineMode|timeBased) ? (ConfigManager.getInstance(
	    		getApplicationContext()).isConfigTrue(ConfigManager.Configuration.SUB_KEY_ENABLED)) ? View.VISIBLE
	    		: View.GONE
	    		: View.GONE;
	    		
	    		subKeyPane2.setVisibility(vis);
	}
	/**
	 * The loader's callback is moved onto the UI thread before any view is touched.
	 */
	private final BackupStateListener priceListener = new BackupStateListener() {
		@Override
		public void onStateChanged(final int state) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (active == false) {
						return;
					}
					switch (state) {
					// Only state 4 changes the screen, by parsing the stored JSON and drawing
					// rows. Every other listed state is just logged.
					case 4:
						Logger.debug(logTag,
								"State AVAILABLE");
						subscriptions = ODTUtils
								.parseJson(DataStorage.getInstance(PaymentActivityFlex.this)
										.getSubscriptionsJson());
						populatePricePoints();
						Logger.debug(logTag,
								"getting price points::State AVAILABLE - json parsed");
						break;
					case 2:
						Logger.debug(logTag,
								"getting price points::State CHECKING for UPDATE");
						break;
					case 5:
						Logger.debug(logTag,
								"getting price points::State Cancel");
						break;
					case 3:
						Logger.debug(logTag,
								"getting price points::network error");
						break;
					case 1:
						Logger.debug(logTag,
								"getting price points::State idle");
						break;
					}
				}
			});
		}
	};
	@Override
	protected void onDestroy() {
		// Cleared before the base teardown so any runnable still queued returns early.
		active = false;
		super.onDestroy();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// The list, which may be null, is stored under "subs", the key onCreate reads back.
		outState.putSerializable("subs", subscriptions);
		super.onSaveInstanceState(outState);
	}
}
