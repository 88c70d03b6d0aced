/*
 * Shows a swipeable quick tour of feature pages and then hands off either to activation or to the
 * dashboard. onCreate picks the page layouts from the enabled features, builds the pager, the tab
 * strip and the Go button, and mirrors the start positions for right-to-left layouts. The arrows
 * and the page listener move through the pager, and the Go button calls launchMainScreen, which
 * picks the next screen from the registration flag, the pre-install state and configuration. When
 * registration is forced, the back key instead closes the tour and relaunches activation after
 * killing the process.
 */
package com.zenrivio.activation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Process;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvavo.csp.CSPUtility;
import com.zenrivio.actionbar.AlternateActionBarCallback;
import com.zenrivio.activitystack.ActivityGroup;
import com.zenrivio.activitystack.ActivityStackLauncher;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.license.FeatureChecker;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.quicktour.adapters.QuickTourPagerAdapter;
import com.zenrivio.quicktour.adapters.QuickTourTabsAdapter;
import com.zenrivio.quicktour.extensions.FixedTabsView;
import com.zenrivio.quicktour.extensions.TabAdapter;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.unifiedregistration.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.ArrayList;
import java.util.Collections;

public class QuickTourActivity extends BaseActivity implements View.OnClickListener, AlternateActionBarCallback, ActivityPluginCallback{

	private ViewPager viewPager = null;
	private int pageCount = 0;
	/**
	 * Layout resources in page order. They are filled in onCreate, handed to the pager adapter,
	 * and reversed in place for right-to-left layouts.
	 */
	private ArrayList<Integer> layoutIds = new ArrayList<Integer>();
	private PagerAdapter pagerAdapter = null;
  private TabAdapter tabsAdapter = null;
  private FixedTabsView tabsView = null;
  private Button goButton = null;

	/**
	 * Both are set in onCreate. Only when both are true is the Go button limited to the last page.
	 */
	private boolean isFlexDevice = false;
	private boolean isPreInstalled = false;
	RegistrationStorage registrationStorage;
    ConfigManager configManager;
    Context appContext;

	public QuickTourActivity() {
        super(2147483631);
    }

	/**
	 * Must run after setContentView because it looks up the pager view. Any exception here is
	 * logged rather than thrown.
	 */
	private void setupPager(int count, int normalColor, int sColor, ArrayList<Integer> layoutIds){
		try {
			viewPager = (ViewPager) findViewById(R.id.pager);
			pagerAdapter = new QuickTourPagerAdapter(this, count, normalColor, sColor,layoutIds);
			viewPager.setAdapter(pagerAdapter);

			if (CommonPhoneUtils.isRtlLayout(this)) {
				// In right-to-left layouts the list is reversed and the pager starts at the far
				// end, so the tour still opens on its first page in reading order. ViewPager
				// clamps an item equal to count to the last page.
				Collections.reverse(this.layoutIds);
				viewPager.setCurrentItem(count);
			} else {
				viewPager.setCurrentItem(0);
			}

			viewPager.setPageMargin(1);
			viewPager.setOffscreenPageLimit(1);
		} catch (Exception e) {
			Logger.error("QuickTourActivity", "", e);
		}
	}

	/**
	 * Shows the Go button only on the final page in reading order, which is position 0 for
	 * right-to-left and the adapter's last index otherwise. With 4 pages in left-to-right, the
	 * button is visible only at position 3.
	 */
	private void updateButtonVisibility(int position) {
		if (CommonPhoneUtils.isRtlLayout(this)) {
			if (position == 0) {
				goButton.setVisibility(View.VISIBLE);
			} else {
				goButton.setVisibility(View.INVISIBLE);
			}
		} else if (position == pagerAdapter.getCount() - 1) {
			goButton.setVisibility(View.VISIBLE);
		} else {
			goButton.setVisibility(View.INVISIBLE);
		}
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			if (Logger.isLoggable("QuickTourActivity", 3)){
				Logger.debug("QuickTourActivity", "Selected Page = " + position);
			}

			// On devices that are not both flex and pre-installed, the button keeps the visibility
			// the layout gave it and the listener only logs.
			if (isFlexDevice && isPreInstalled && goButton != null) {
				updateButtonVisibility(position);
			}
		}

	};

	/**
	 * Starts the activation activity group and then kills this app's own process, so nothing else
	 * runs in this process afterwards. It is reached only from the delayed back-key task.
	 */
	private void redirectToOnboardingIfNeeded() {
        ActivityStackLauncher activityStackLauncher = new ActivityStackLauncher(this);
        activityStackLauncher.launch(ActivityGroup.ACTIVATION);

        Process.killProcess(Process.myPid());
        return;
	}

	public void launchMainScreen() {
		// The stored registration flag decides both the optional CDC initialization and which
		// screen follows the tour.
		boolean bUserRegistered = PreferenceHelper.getBoolean(this, "user_registered");
		if (bUserRegistered) {
			// Call CDCInitialize
			boolean isDrawerEnabled = ConfigManager.getInstance(this).isConfigTrue(ConfigManager.Configuration.IS_CDC_DRAWER_ENABLED);
			Logger.info("QuickTourActivity", "For CDCInitialize: Is the drawer enabled? " + isDrawerEnabled);
			if (isDrawerEnabled) {
				Logger.info("QuickTourActivity", "Calling CDCInitialize.");
				CSPUtility.invokeCDCInitialize(this);
			}
		}

		if (ConfigManager.getInstance(this).isConfigTrue(ConfigManager.Configuration.QUICK_TOUR_ENTER_ACTIVATION)
				&& RegistrationStorage.getInstance(this).isPreInstalled()
				&& !bUserRegistered) {

            // Relies on onCreate having set registrationStorage. This branch uses the same
            // condition that relabels the Go button in onCreate, and the request is recorded
            // before the activity starts.
            registrationStorage.setActivationRequested(true);
            Intent intent = new Intent(QuaveVexIntents.ACTIVATE_ON_WEB
                    .toString());
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            // The web-activation intent travels as the intent extra of the permission-guide
            // screen, which is the activity actually started here.
            Intent activityIntent = IntentFactory.create(this, "mcafee.intent.action.reg_permission_guide");
            activityIntent.setFlags(0x26000000);
            activityIntent.putExtra("intent", intent);
            startActivity(activityIntent);
		} else {
			// Every other case goes to the dashboard with clear-top, which removes activities
			// above an existing dashboard instance.
			startActivity(IntentFactory.create(getApplicationContext(),
					"mcafee.vzwmms.intent.action.dashboard").setFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP));
		}

		// The tour closes after either launch.
		finish();
	}

	@Override
	public void onClick(View v) {
		// Arrow taps move one page with smooth scrolling. ViewPager clamps the index, so tapping
		// past either end keeps the current page.
		final int index = viewPager.getCurrentItem();

		if (v.getId() == R.id.ButtonGoToMainMenu) {
			launchMainScreen();
		} else if (v.getId() == R.id.RtArrowImg) {
			viewPager.setCurrentItem(index+1, true);
		} else if (v.getId() == R.id.LtArrowImg) {
			viewPager.setCurrentItem(index-1, true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The tour is recorded as shown at the start of onCreate, before any page is built.
		RegistrationStorage.getInstance(this).setQuickTourShown(true);

		isFlexDevice = ConfigManager.getInstance(this).isFlex();
		isPreInstalled = RegistrationStorage.getInstance(this).isPreInstalled();

		if (Logger.isLoggable("QuickTourActivity", 3)){
			Logger.debug("QuickTourActivity", "IsFlex = " + isFlexDevice + " isPreInstalled = " + isPreInstalled);
		}

		LicenseStatus lm = new LicenseStatus(getApplicationContext());
		registrationStorage = RegistrationStorage.getInstance(this);
        appContext = getApplicationContext();
        configManager = ConfigManager.getInstance(appContext);

	    // The general page is always first, and each later page is added only when its condition
	    // holds, in this fixed order. For example, a flex pre-installed device with only the
	    // security feature enabled gets three pages: general, more devices and security.
	    layoutIds.add(R.layout.welcome_quicktour_general);
		if(isFlexDevice && isPreInstalled)
		{
			layoutIds.add(R.layout.welcome_quicktour_more_devices);
		}

		if (lm.isFeatureEnabled(getResources().getString(R.string.feature_aa)))
			layoutIds.add(R.layout.welcome_quicktour_privacy);
		if (new FeatureChecker(this, getString(R.string.feature_so)).isEnabled())
			layoutIds.add(R.layout.welcome_quicktour_performance);
		// One missing-device page covers lock, track and wipe, and it is added once if any of them
		// is enabled.
		if(lm.isFeatureEnabled(getResources().getString(R.string.feature_lock))
				|| lm.isFeatureEnabled(getResources().getString(R.string.feature_track))
				|| lm.isFeatureEnabled(getResources().getString(R.string.feature_wipe)))
			layoutIds.add(R.layout.welcome_quicktour_missing_device);
		if (lm.isFeatureEnabled(getResources().getString(R.string.feature_sa)))
			layoutIds.add(R.layout.welcome_quicktour_safe_browsing);
		if(lm.isFeatureEnabled(getResources().getString(R.string.feature_vsm)))
			layoutIds.add(R.layout.welcome_quicktour_security);

		// pageCount is fixed here and shared by the pager, the tab adapter and the initial button
		// position.
		pageCount = layoutIds.size();

		setContentView(R.layout.quicktour_welcome_screen);
		RelativeLayout parentRltview = (RelativeLayout)findViewById(R.id.RltveLayout);

		ImageView rightArrowImageView;
		ImageView leftArrowImageView;

		// If the container is absent, no arrow clicks are registered and null arrows are passed to
		// the tab adapter.
		if (parentRltview != null) {
			rightArrowImageView = (ImageView)parentRltview.findViewById(R.id.RtArrowImg);
			leftArrowImageView = (ImageView)parentRltview.findViewById(R.id.LtArrowImg);

			rightArrowImageView.setOnClickListener(this);
			leftArrowImageView.setOnClickListener(this);
		} else {
			rightArrowImageView = null;
			leftArrowImageView = null;
		}

		setupPager(pageCount, Color.WHITE, Color.BLACK, layoutIds);


		tabsView = (FixedTabsView) findViewById(R.id.fixed_icon_tabs);


		tabsAdapter = new QuickTourTabsAdapter(this, pageCount, leftArrowImageView, rightArrowImageView);

		// Right-to-left tabs start on the last index to match the pager's reversed start. The
		// strip is rotated 180 degrees so it reads in the mirrored direction.
		if (CommonPhoneUtils.isRtlLayout(this)) {
			tabsView.setTabAdapter(tabsAdapter, pageCount - 1);
			tabsView.setViewPager(viewPager, pageCount - 1);
			tabsView.setRotation(180);
		} else {
			tabsView.setTabAdapter(tabsAdapter, 0);
			tabsView.setViewPager(viewPager, 0);
		}

		// The page listener is registered on the tab view, not on the pager, so page selections
		// reach it through the tab view.
		tabsView.setOnPageChangeListener(pageChangeListener);

		goButton = (Button) findViewById(R.id.ButtonGoToMainMenu);

		boolean bUserRegistered = PreferenceHelper.getBoolean(this, "user_registered");

		if(goButton != null) {
			// Same condition as the activation branch in launchMainScreen, so the label matches
			// where the button leads.
			if (ConfigManager.getInstance(this).isConfigTrue(ConfigManager.Configuration.QUICK_TOUR_ENTER_ACTIVATION)
				&& isPreInstalled && !bUserRegistered) {
			    goButton.setText(R.string.ws_oem_activation_activate_now);
			}

			goButton.setOnClickListener(this);
		}

		// The starting page is passed explicitly so the button state is correct before any page is
		// selected.
		if (isFlexDevice && isPreInstalled) {
			if (CommonPhoneUtils.isRtlLayout(this)) {
				updateButtonVisibility(pageCount - 1);
			} else {
				updateButtonVisibility(0);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		/*
		 * Check if it is force registration version or not. If it is, close the
		 * app instead of showing quicktour.
		 */

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			boolean bUserRegistered = PreferenceHelper.getBoolean(this,
					"user_registered");
			boolean isForceRegistration = ConfigManager.getInstance(this)
					.isConfigTrue(ConfigManager.Configuration.FORCE_REGISTRATION);

			// Back closes the tour only when the app is pre-installed, the user is not registered
			// and registration is forced. Otherwise the default back handling runs.
			if (RegistrationStorage.getInstance(this).isPreInstalled()
					&& !bUserRegistered && isForceRegistration) {
			    Logger.debug("QuickTourActivity",
                        "Force registration version, not registered, close app.");
                finish();

                // The relaunch and process kill run 100 ms after this activity has been asked to
                // finish. Returning true consumes the key.
                BackgroundExecutor.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        redirectToOnboardingIfNeeded();
                        return;
                    }
                }, 100);
				return true;
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
    protected void onPostCreate (Bundle savedInstanceState) {
    	super.onPostCreate(savedInstanceState);

    	LicenseStatus lm = new LicenseStatus(this);
    	// For license state 0, the action bar home view gets the grain image if it is an
    	// ImageButton. Other states keep the default.
    	if(lm.getLicenseState() == 0){
    		View title = findViewById(R.id.actionbar_home);
    		if (title != null && title instanceof ImageButton) {
    			((ImageButton) title).setImageResource(R.drawable.bg_screen_grain);
    		}
    	}
	}
}
