/*
 * Shows a Help and Contact menu whose rows open the quick tour, online help, store rating, privacy
 * policy, legal page, open-source licenses or about screen. onCreate hides each row and its
 * divider when its config or preference check fails and attaches the click listener only to rows
 * that stay usable. onClick dispatches on the view id to one private opener per row. Most openers
 * catch their own launch failures and log or ignore them, so a tap that cannot be handled just
 * does nothing.
 */
package com.ixsarix.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.storage.StorageManagerDelegate;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.provider.Product;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.apprating.RateTheApp;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.List;
import java.util.Locale;

public class HelpAndContactActivity extends BaseActivity implements
        View.OnClickListener, ActionBarCallback, ActivityPluginCallback {

    private ImageView backImage = null;
    private FrameLayout quickTourLayout = null;
    private FrameLayout helpLayout = null;
    private FrameLayout rateAppLayout = null;
    private FrameLayout privacyLayout = null;
    private FrameLayout licenseLayout = null;
    private FrameLayout openLicenseLayout = null;
    private FrameLayout aboutUsLayout = null;
    private View quickTourDivider;
    private View helpDivider;
    private View rateAppDivider;
    private View privacyDivider;
    private View licenseDivider;
    private View openLicenseDivider;
    private View aboutUsDivider;
    private ActionBar actionBar;
    /**
     * Filled by both redirectToOnboardingIfNeeded and openPrivacyPolicy, each of which re-reads
     * the stored value and falls back to a default URL.
     */
    private String privacyUrl;

    /**
     * Asks the package manager for a handler before launching, so a device with no browser skips
     * the launch; any other failure is logged.
     */
    private void openLegalPage() {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(legalUrl));
            PackageManager packageManager = getPackageManager();
            List<ResolveInfo> activities = packageManager
                    .queryIntentActivities(intent, 0);
            boolean isIntentSafe = activities.size() > 0;
            if (isIntentSafe) {
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    if (Logger.isLoggable("HelpAndContactActivity", 6)) {
                        Logger.e("HelpAndContactActivity", e.getMessage(), e);
                    }
                }
            }
        } catch (Exception ex) {
            if (Logger.isLoggable("HelpAndContactActivity", 6)) {
                Logger.e("HelpAndContactActivity", ex.getMessage(), ex);
            }
        }
    }

    private void openAboutUs() {

        startActivity(IntentFactory.create(this,
                "com.ixsarix.activities.about_us"));

    }

    /**
     * The default template's "%1s" and "%2s" are filled with the package name and the version by
     * initRebuildTask. A branding-store "osl_url" value replaces it, and any failure reading that
     * store keeps the default.
     */
    private static final String getOpenSourceLicenseUrl(final Context ctx) {
        String ans = "https://www.mobileapp.example/mobile/licenselist/license.aspx?pkgname=%1s&version=%2s";
        try {
            BrandingStore store = (BrandingStore) new StorageManagerDelegate(ctx).getStorage("global.misc");
            ans = store.getString("osl_url",
                    "https://www.mobileapp.example/mobile/licenselist/license.aspx?pkgname=%1s&version=%2s");
        } catch (Exception e) {
            // ignorable. do nothing return default url
        }

        return ans;
    }

    /**
     * Because the URL always has a non-empty fallback, the result depends only on the privacy-menu
     * config flag; the row is then shown or hidden in onCreate based on it.
     */
    private boolean redirectToOnboardingIfNeeded() {
        privacyUrl = StorageSettings.getInstance(this).getPrivacyPolicyUrl();
        if (privacyUrl == null || privacyUrl.isEmpty()) {
            privacyUrl = "https://www.vendor.example/us/about/legal/privacy.aspx";
        }
        if (privacyUrl != null && !privacyUrl.isEmpty()) {
            ConfigManager mConfigManager = ConfigManager
                    .getInstance(HelpAndContactActivity.this);
            return mConfigManager
                    .isConfigTrue(ConfigManager.Configuration.ENABLE_PRIVACY_LINK_MENU_OPTION);
        }
        return false;
    }

    private void openQuickTour() {
        // The MLS tour intent is chosen when the config asks for it, otherwise the standard quick
        // tour.
        final boolean quickTourV2 = ConfigManager.getInstance(this).isShowMlsQuickTour();

        final QuaveVexIntents act = quickTourV2 ? QuaveVexIntents.SHOW_MLS_QUICKTOUR
                : QuaveVexIntents.SHOW_QUICKTOUR;

        Intent i = act.createIntent(this);
        startActivity(i);
    }

    String legalUrl = "https://www.vendor.example/consumer/en-us/legal.html";

    /**
     * Opens the open-source license page; the format arguments fill the template in order, and any
     * parse or launch failure is silently ignored.
     */
    private void initRebuildTask() {
        String url = String.format(Locale.US,
                getOpenSourceLicenseUrl(this),
                getPackageName(),
                Product.getString(this, "product_fullVersion"));
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ex) {
        }
    }

    private void openPrivacyPolicy() {
        privacyUrl = StorageSettings.getInstance(this).getPrivacyPolicyUrl();
        if (privacyUrl == null || privacyUrl.isEmpty()) {
            privacyUrl = "https://www.vendor.example/us/about/legal/privacy.aspx";
        }
        // Checks for a browser first; with none, the tap has no visible effect.
        if (privacyUrl != null && !privacyUrl.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(privacyUrl));
            PackageManager packageManager = getPackageManager();
            List<ResolveInfo> activities = packageManager
                    .queryIntentActivities(intent, 0);
            boolean isIntentSafe = activities.size() > 0;
            if (isIntentSafe) {
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                }
            }
        }
    }

    /**
     * Opens the store page for rating. When the app came from the Amazon store or the device is
     * detected as Amazon, it uses the amzn scheme and Amazon message; otherwise it uses the market
     * scheme. The toast is shown only after a successful launch, because an exception jumps past
     * it.
     */
    private void rebuildOptionMenu2() {
        int messageResid = -1;
        String marketPackage = "market://details?id=";
        if (CommonPhoneUtils.isInstalledFromAmazonStore(HelpAndContactActivity.this)
                || RateTheApp.isAmazonDevice(HelpAndContactActivity.this)) {
            messageResid = R.string.ws_user_feedback_rate_mms_msg_amazon;
            marketPackage = "amzn://apps/android?p=";
        } else {
            messageResid = R.string.ws_user_feedback_rate_mms_msg_playstore;
        }

        try {
            final String packageName = getPackageName();
            final Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(marketPackage + packageName));
            viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(viewIntent);

            if (messageResid != -1) {
                ToastHelper.makeText(this, messageResid, Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            if (Logger.isLoggable("HelpAndContactActivity", 6)) {
                Logger.e("HelpAndContactActivity", e.getMessage(), e);
            }
        }
    }

    private void initDecorView() {
        try {
            final String webhelplink = ConfigManager.getInstance(this).getOnlineHelpFile();
            Intent intent = null;

            // An exact match with one of the three known help URL templates selects the newer help
            // action; any other value selects the old help action. A null link throws here and is
            // only logged.
            if (webhelplink.equals("http://www.mobileapp.example/mobile/mms/help/android/{0}/default.aspx")
                    || webhelplink
                            .equals("http://www.nextqa.mobileapp.example/mobile/mms/help/android/{0}/default.aspx")
                    || webhelplink
                            .equals("http://www.liveqa.mobileapp.example/mobile/mms/help/android/{0}/default.aspx")) {
                intent = IntentFactory.create(this, "mcafee.intent.action.help");
            } else {
                intent = IntentFactory.create(this, "mcafee.intent.action.oldhelp");
            }

            Intent i = intent.putExtra("HELP_CONTEXT", "menuContext");
            // REORDER_TO_FRONT brings an existing help screen forward instead of stacking a new
            // one.
            i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(i);
        } catch (Exception e) {
            if (Logger.isLoggable("HelpAndContactActivity", 6)) {
                Logger.e("HelpAndContactActivity", e.getMessage(), e);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.quick_tour_layout) {
            openQuickTour();
        } else if (view.getId() == R.id.help_layout) {
            initDecorView();
        } else if (view.getId() == R.id.rate_app_layout) {
            rebuildOptionMenu2();
        } else if (view.getId() == R.id.privacy_layout) {
            openPrivacyPolicy();
        } else if (view.getId() == R.id.license_layout) {
            openLegalPage();
        } else if (view.getId() == R.id.open_license_layout) {
            initRebuildTask();
        } else if (view.getId() == R.id.back_image) {
            this.finish();
        } else if (view.getId() == R.id.about_us_layout) {
            openAboutUs();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is hidden, and the layout's back image takes over as the way back.
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_help_and_contact);

        quickTourLayout = findViewById(R.id.quick_tour_layout);
        helpLayout = findViewById(R.id.help_layout);
        rateAppLayout = findViewById(R.id.rate_app_layout);
        privacyLayout = findViewById(R.id.privacy_layout);
        licenseLayout = findViewById(R.id.license_layout);
        openLicenseLayout = findViewById(R.id.open_license_layout);
        backImage = findViewById(R.id.back_image);
        aboutUsLayout = findViewById(R.id.about_us_layout);

        quickTourDivider = findViewById(R.id.quick_tour_layout_divider);
        helpDivider = findViewById(R.id.help_layout_divider);
        rateAppDivider = findViewById(R.id.rate_app_layout_divider);
        privacyDivider = findViewById(R.id.privacy_layout_divider);
        licenseDivider = findViewById(R.id.license_layout_divider);
        openLicenseDivider = findViewById(R.id.open_license_layout_divider);
        aboutUsDivider = findViewById(R.id.about_us_layout_divider);

        // Shows the rating row only when the rating prompt has run before, a store flag is
        // recorded, and the Amazon app store is installed. The later config check can hide it
        // again but never re-show it.
        if (rateAppLayout != null) {
            final SharedPreferences prefs = getSharedPreferences(
                    "rate_the_app", Context.MODE_PRIVATE);
            boolean isShown = prefs.getInt("instance_count", 0) > 0
                    && (prefs.getBoolean("google_play_device", false) || prefs
                            .getBoolean("amazon_device", false));
            if (isShown && CommonPhoneUtils.isAmazonAppStoreInstalled(this)) {
                rateAppLayout.setVisibility(View.VISIBLE);
                rateAppDivider.setVisibility(View.VISIBLE);
            } else {
                rateAppLayout.setVisibility(View.GONE);
                rateAppDivider.setVisibility(View.GONE);
            }
        }
        ConfigManager mConfigManager = ConfigManager
                .getInstance(HelpAndContactActivity.this);
        // A flex setup hides the quick tour unless the MLS tour is enabled.
        if (mConfigManager.isFlex() && !mConfigManager.isShowMlsQuickTour()) {
            quickTourLayout.setVisibility(View.GONE);
            quickTourDivider.setVisibility(View.GONE);
        } else {
            quickTourLayout.setOnClickListener(this);

        }
        if (mConfigManager.isShowHelpOption()) {
            helpLayout.setOnClickListener(this);
        } else {
            helpLayout.setVisibility(View.GONE);
            helpDivider.setVisibility(View.GONE);
        }
        if (mConfigManager.isShowRateTheApp()) {
            rateAppLayout.setOnClickListener(this);
        } else {
            rateAppLayout.setVisibility(View.GONE);
            rateAppDivider.setVisibility(View.GONE);
        }
        if (redirectToOnboardingIfNeeded()) {
            privacyLayout.setOnClickListener(this);
        } else {
            privacyLayout.setVisibility(View.GONE);
            privacyDivider.setVisibility(View.GONE);
        }

        if (mConfigManager.isConfigTrue(ConfigManager.Configuration.ENABLE_LICENSE_AGREE_MENU_OPTION)) {
            licenseLayout.setOnClickListener(this);
        } else {
            licenseLayout.setVisibility(View.GONE);
            licenseDivider.setVisibility(View.GONE);
        }

        if (mConfigManager.isConfigTrue(ConfigManager.Configuration.ENABLE_OPEN_SOURCE_LICENSES_MENU_OPTION)) {
            openLicenseLayout.setOnClickListener(this);
        } else {
            openLicenseLayout.setVisibility(View.GONE);
            openLicenseDivider.setVisibility(View.GONE);
        }
        // Back and about-us rows are always clickable, with no config check.
        backImage.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);

    }
}
